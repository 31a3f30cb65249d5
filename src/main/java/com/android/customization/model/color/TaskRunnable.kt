/*
 * Runs one of four unrelated jobs chosen by action, casting target, payload and extra to whatever
 * that job expects. Action 0 starts a colour apply in the background, 1 scales a bitmap and posts
 * the outcome to the main looper, 2 binds weather to a sidebar widget, and any other value sets a
 * folder background file. If the arguments have the wrong type for the chosen action, the casts
 * throw.
 */
package com.android.customization.model.color

import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.android.wallpaper.module.ScaledBitmapCallback
import com.welrovan.os14.launcher.folder.FolderSuperConfigActivity
import com.welrovan.os14.slidingmenu.lib.SidebarLayoutCustom
import com.weather.widget.WeatherData
import com.weather.widget.WeatherLocation
import app.launcher.callbacks.DispatchRunnable
import java.io.File

public class TaskRunnable(
    private val target: Any?,
    private val payload: Any?,
    private val action: Int,
    private val extra: Any?
) : Runnable {

    override fun run() {
        when (action) {
            0 -> {
                // The owner supplies the selected options and the last apply time checked below.
                val fetcher = target as ColorSelectionListener
                val manager = fetcher.owner
                val list = manager.selectedOptions

                list.size

                val callback = CustomColorApplyCallback(
                    fetcher,
                    payload as ResultCallback,
                    extra as ResultCallback?
                )
                // at most one fetch every 500 ms
                if (SystemClock.elapsedRealtime() - manager.lastApplyTime >= 500) {
                    // The time is stamped before submitting, so calls inside the window are
                    // dropped rather than queued.
                    manager.lastApplyTime = SystemClock.elapsedRealtime()
                    ColorDbHolder.executor.submit(ColorConfigTask(manager.colorDbHolder, list, 0, callback))
                }
            }

            1 -> {
                val bitmap: Bitmap = target as Bitmap
                val rect: Rect = payload as Rect
                val callback: ScaledBitmapCallback? = extra as ScaledBitmapCallback?
                try {
                    // The bitmap is scaled to the rect's size with filtering. Both the result and
                    // the error are posted to the main looper instead of being delivered from this
                    // thread.
                    val scaledBitmap = Bitmap.createScaledBitmap(bitmap, rect.width(), rect.height(), true)
                    Handler(Looper.getMainLooper()).post(androidx.lifecycle.ScaledBitmapDelivery(5, callback, scaledBitmap))
                } catch (e: OutOfMemoryError) {
                    Handler(Looper.getMainLooper()).post(DispatchRunnable(2, callback, e))
                }
            }

            2 -> {
                val weatherData: WeatherData = payload as WeatherData
                val weatherLocation: WeatherLocation = extra as WeatherLocation
                val sidebarLayout = target as SidebarLayoutCustom

                // Any exception from binding is swallowed, so a failed bind ends quietly.
                try {
                    sidebarLayout.weatherWidget.bindWeather(weatherData, weatherLocation)
                } catch (ex: Exception) {
                    // ignored
                }
            }

            else -> {
                val event : FolderSuperConfigActivity.CfgItem = target as FolderSuperConfigActivity.CfgItem
                val folderSuperConfigActivity : FolderSuperConfigActivity = payload as FolderSuperConfigActivity
                val file : File = extra as File

                // The item must be a BgItem. Its background entry becomes the activity's current
                // one before the file path is set on it.
                val superFolderBgItem = (event as FolderSuperConfigActivity.BgItem).superFolderBgItem

                folderSuperConfigActivity.folderBgItem = superFolderBgItem
                val folderBgItem = folderSuperConfigActivity.folderBgItem!!

                val filePath = file.absolutePath
                folderBgItem.filePath = filePath

                // This runs after the path is set, so the layout receives the entry with the new
                // file.
                folderSuperConfigActivity.folderSuperLayout.updateBgFilePath(superFolderBgItem)
            }
        }
    }
}
