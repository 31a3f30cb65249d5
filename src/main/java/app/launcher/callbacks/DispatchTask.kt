/*
 * Applies a prepared result on the thread that runs it, choosing the branch by an integer action
 * and casting target, payload and extra to match. DispatchRunnable posts it with actions 0, 3 and
 * 5, which update a weather holder, deliver icon-back names, and bind weather to a
 * ToolboxWeatherView. Other branches refill a widget list and refresh its RecyclerView, or crop
 * the wallpaper to a screen region and hand the bitmap to a BitmapCallback. Any code without its
 * own branch uses the last one.
 */
package app.launcher.callbacks

import android.app.WallpaperManager
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.welrovan.os14.launcher.widget.ComposeWidgetReqUtil
import com.welrovan.toolboxlib.views.ToolboxWeatherView
import com.weather.widget.WeatherData as WeatherInfo
import com.weather.widget.WeatherLocation as WeatherPlace
import iconback.IconBackHolder
import kotlin.jvm.internal.Ref
import loader.IconLoadCallback
import wallpaperhelper.BitmapCallback
import wallpaperhelper.WallpaperBitmapUtils
import wallpaperhelper.WallpaperRegionHelper
import java.util.ArrayList

class DispatchTask(val target: Any?, val payload: Any?, val action: Int, val extra: Any?) : Runnable {
    override fun run() {
        when (action) {
            0 -> {
                val weather = payload as WeatherInfo?
                val place = extra as WeatherPlace?
                val holder = target as ColorDbHolder
                try {
                    // Any exception from updateWeather is swallowed and goes unreported.
                    holder.updateWeather(weather, place)
                } catch (ignored: Exception) {
                }
            }
            1 -> {
                val list = target as ArrayList<Any?>
                // The shared list is cleared and refilled even when the RecyclerView is detached;
                // only the redraw and the hiding of the extra view wait for attachment.
                list.clear()
                list.addAll(ComposeWidgetReqUtil.getComposeInternalBeans())
                val recyclerView = payload as RecyclerView?
                if (recyclerView!!.isAttachedToWindow()) {
                    val extraView = extra as View?
                    extraView!!.visibility = View.GONE
                    recyclerView.getAdapter()?.notifyDataSetChanged()
                }
            }

            2 -> {
                val helper = target as WallpaperRegionHelper
                val size = helper.getScreenSize()
                // The fractions place the crop within the free space on each axis. Example: width
                // 1080 with rect left 100 and right 980 gives 100 / (100 + 100) = 0.5. A rect
                // spanning the full width leaves no free space, so 0.5 is used instead of dividing
                // by zero.
                val rect = payload as Rect?
                val leftFrac =
                    if (rect!!.left + (size.x - rect.right) == 0) 0.5f else rect.left
                        .toFloat() / (rect.left + (size.x - rect.right)).toFloat()
                val topFrac = if (rect.top + (size.y - rect.bottom) == 0) 0.5f else
                    rect.top.toFloat() / (rect.top + (size.y - rect.bottom)).toFloat()

                val drawable: Drawable?
                if (com.bumptech.glide.SystemUtils.canCropBuiltInWallpaper()) {
                    drawable = WallpaperManager.getInstance(helper.context)
                        .getBuiltInDrawable(
                            rect.width(), rect.height(), false, leftFrac, topFrac
                        )
                } else {
                    // Without built-in cropping the current wallpaper drawable is used whole, and
                    // the fractions go unused.
                    @Suppress("DEPRECATION") drawable = WallpaperManager.getInstance(helper.context)
                        .drawable
                }
                val bitmap = (drawable as BitmapDrawable).bitmap
                WallpaperBitmapUtils.deliverBitmap(extra as BitmapCallback?, bitmap)
            }
            3 -> {
                val holder = target as IconBackHolder
                val callback = payload as IconLoadCallback?
                if (callback != null) {
                    val result = extra as MutableList<String?>?
                    if (result == null || result.isEmpty()) callback.onError(null)
                    else {
                        // The holder keeps its own copy, so later changes to the passed list do
                        // not change iconBackNames.
                        holder.iconBackNames = ArrayList<String?>(result)
                        callback.onOptionsLoaded(result as MutableList<Any?>)
                    }
                }
            }
            else -> {
                val weather = payload as WeatherInfo?
                val view = target as ToolboxWeatherView
                val place = extra as Ref.ObjectRef<*>
                try {
                    view.bindWeather(weather, place.element as WeatherPlace?)
                } catch (t: Throwable) {
                    // Any Throwable from binding is logged and not rethrown.
                    com.bumptech.glide.AppUtils.logIgnored(t)
                }
            }
        }
    }
}
