/*
 * Routes clicks from many screens through one listener. The integer action picks a branch, and
 * that branch casts target to the one type it expects and acts on it, such as finishing an
 * activity, saving free-style settings, toggling a theme favourite or opening a picker. The
 * photo-crop action is the longest path. It snapshots the crop surface and centre-crops it to the
 * mask size, then cuts the mask shape out with maskSourcePhoto. Next it either fits and trims the
 * result with scaleToSafezone and cropToOverlay, or composes it under an overlay. Finally it
 * writes the result and a copy of the picked photo to the cache as PNG files. The three private
 * helpers are called only from that path.
 */
package app.clicklistener

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.net.Uri
import android.view.View
import android.widget.PopupWindow

import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts

import com.bumptech.glide.ResultListProvider
import com.extra.iconshape.activity.IconShapeSettingActivity
import com.google.gson.Gson
import com.welrovan.controlcenter.ControlCenterPanel
import com.welrovan.os14.R
import com.welrovan.os14.blurfilter.TeachingView
import com.welrovan.os14.launcher.Launcher
import com.welrovan.os14.widget.SamsungWeatherClockView
import com.welrovan.os14.widget.rahmen.SelectPhotoHideActivity
import com.welrovan.select.activities.ChoseAppsActivity
import com.welrovan.select.activities.SelectAppsActivity
import com.welrovan.theme.ThemeHelper
import com.welrovan.theme.store.MobclickThemeReceiver
import com.welrovan.theme.store.ThemeApplyActivity
import com.welrovan.theme.store.ThemeTabActivity
import com.welrovan.theme.store.WallpaperCropperActivity
import com.liblauncher.freestyle.FreeStyleSettingActivity
import com.liblauncher.wallpaperwall.WallpaperWallPreviewActivity
import com.weather.widget.WidgetWeatherActivity
import com.widgetbox.lib.framewidget.FrameEditActivity
import com.widgetbox.lib.framewidget.NewCropPhotoActivity

import app.notification.TabPageSwitcher

import freestyle.FreeStyleCustomData
import freestyle.FreeStyleUtils

import starter.ActivityLauncher
import analytics.AnalyticsLogger
import dialog.DialogHelper
import app.frame.FrameEditState
import app.widget.clock.IosClockWidget
import launcher.WeatherWidgetData
import com.android.wallpaper.module.ActionPopupDialog
import shapemask.ShapeMaskProcessor
import photowidget.PhotoWidgetView
import dispatch.ActionDispatcher

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.nio.Buffer
import java.nio.ByteBuffer

import musicplayer.MusicControlView
import musicplayer.MusicPlayComponentView

import settings.AllSupportAudioAppActivity
import settings.BaseSetting

/**
 * Holds one target and one action code for its whole lifetime. onClick casts target to the type
 * its action expects, so a target of another type throws ClassCastException when clicked, not when
 * the listener is built.
 */
class ClickHandler(
    val target: Any,
    val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Actions are matched by value, not by order. Any code not listed, including negative
        // ones, falls to the else branch, which expects an ActionDispatcher.
        when (action) {

            8 -> {
                val holder = target as PopupWindow
                holder.dismiss()
            }

            1 -> {
                val holder = target as ChoseAppsActivity
                // RESULT_CANCELED tells the caller that no apps were chosen before the activity
                // closes.
                holder.setResult(Activity.RESULT_CANCELED)
                holder.finish()
            }


            18 -> {
                val holder = target as IosClockWidget
                // A null intent makes the click do nothing.
                val intent = holder.intent
                if (intent != null) {
                    try {
                        // Any exception from starting the activity, such as no activity to handle
                        // the intent, is caught and dropped, so the click simply has no effect.
                        holder.context.startActivity(intent)
                    } catch (ex: Exception) {

                    }
                }

            }


            6 -> {
                val holder = target as BaseSetting
                holder.finish()
            }

            4 -> {
                val holder = target as FreeStyleSettingActivity
                // Only the save button stores settings and sets RESULT_OK. Any other view finishes
                // without setting a result.
                if (v?.id == R.id.action_save) {
                    val adapter = holder.data
                    // The custom data is stored as JSON, or as an empty string when data is not
                    // FreeStyleCustomData or holds no customData.
                    val json: String =
                        if (adapter is FreeStyleCustomData && adapter.customData != null) Gson().toJson(adapter.customData) else ""
                    FreeStyleUtils.saveCustomData(
                        holder,
                        holder.styleId,
                        json
                    )
                    // Every key is prefixed with the style id, so style 3 writes
                    // "3free_style_switch_pattern".
                    holder.getSharedPreferences("free_style_share_pre", Context.MODE_MULTI_PROCESS)
                        .edit()
                        .putInt(
                            holder.styleId.toString() + "free_style_switch_pattern",
                            holder.data.pattern
                        )
                        .apply()
                    // The app list is saved under the same style id as the custom data above.
                    FreeStyleUtils.saveApps(
                        holder.styleId,
                        holder,
                        holder.appsData
                    )
                    // Each setting is written with its own edit and apply, so the writes are
                    // separate asynchronous commits rather than one batch.
                    holder.getSharedPreferences("free_style_share_pre", Context.MODE_MULTI_PROCESS)
                        .edit()
                        .putInt(
                            holder.styleId.toString() + "free_style_apps_count",
                            holder.data.itemCount
                        )
                        .apply()
                    // Both size keys store seek bar progress plus 80: progress 0 saves 80 and
                    // progress 20 saves 100.
                    holder.getSharedPreferences("free_style_share_pre", Context.MODE_MULTI_PROCESS)
                        .edit()
                        .putInt(
                            holder.styleId.toString() + "free_style_shape_size",
                            holder.shapeSeekBar.progress + 80
                        )
                        .apply()
                    holder.getSharedPreferences("free_style_share_pre", Context.MODE_MULTI_PROCESS)
                        .edit()
                        .putInt(
                            holder.styleId.toString() + "free_style_icon_size",
                            holder.iconSeekBar.progress + 80
                        )
                        .apply()
                    holder.getSharedPreferences("free_style_share_pre", Context.MODE_MULTI_PROCESS)
                        .edit().putBoolean(
                            holder.styleId.toString() + "free_style_enable_app_title",
                            holder.enableAppTitle
                        )
                        .apply()
                    // RESULT_OK is set only after every write is queued. The finish below runs on
                    // every click of this action.
                    holder.setResult(Activity.RESULT_OK)
                }
                holder.finish()
            }

            13 -> {
                val holder = target as WallpaperWallPreviewActivity
                holder.finish()
            }

            15 -> {
                val holder = target as NewCropPhotoActivity
                // The pick button only opens the image-only media picker and does not finish the
                // activity.
                if (v?.id == R.id.action_pick) {
                    holder.pickLauncher.launch(
                        PickVisualMediaRequest.Builder()
                            .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly)
                            .build()
                    )

                } else {
                    if (v?.id == R.id.action_crop) {
                        val bitmap: Bitmap

                        val width: Int = holder.surfaceView.width
                        val height: Int = holder.surfaceView.height
                        // The snapshot has the full size of the crop surface, and ARGB_8888 gives
                        // it an alpha channel for the masking below.
                        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                        val canvas = Canvas(bitmap)
                        holder.surfaceView.draw(canvas)
                        holder.sourceBitmap = bitmap

                        val maskBitmap: Bitmap? = holder.maskBitmap
                        if (holder.sourceBitmap == null || maskBitmap == null) {
                            DialogHelper.createDialog(holder, 0, "Something error happen").show()
                            // The cropper stays open, so the message is seen.
                            return
                        } else {
                            // Centre crop to the mask size. For a 1080x1920 snapshot and a 600x600
                            // mask, the crop starts at x 240, y 660.
                            holder.croppedBitmap = Bitmap.createBitmap(
                                holder.sourceBitmap!!,
                                (holder.sourceBitmap!!.width - maskBitmap.width) / 2,
                                (holder.sourceBitmap!!.height - maskBitmap.height) / 2,
                                maskBitmap.width,
                                maskBitmap.height
                            )

                            // The same rect serves as source and destination, so the cropped photo
                            // is drawn 1:1 before the mask is applied. When maskSourcePhoto
                            // applies the mask it recycles the bitmap it is given, so
                            // holder.croppedBitmap must not be drawn after that call.
                            val srcRect = Rect(0, 0, maskBitmap.width, maskBitmap.height)

                            // cut the mask shape out of the cropped photo
                            holder.sourceBitmap = maskSourcePhoto(
                                holder.croppedBitmap,
                                srcRect,
                                maskBitmap,
                                srcRect
                            )

                            // With no overlay, the masked photo is shrunk to fit maskSize less 10
                            // pixels, then trimmed to its opaque bounds by cropToOverlay.
                            if (holder.overlayBitmap == null) {
                                holder.sourceBitmap = scaleToSafezone(
                                    holder.sourceBitmap,
                                    holder.maskProcessor.maskSize
                                )
                                holder.resultBitmap = cropToOverlay(
                                    holder.sourceBitmap,
                                    holder.maskProcessor
                                )!!
                            } else {
                                // draw the overlay on top of the masked photo
                                holder.resultBitmap = Bitmap.createBitmap(
                                    holder.overlayBitmap!!.width,
                                    holder.overlayBitmap!!.height,
                                    Bitmap.Config.ARGB_8888
                                )
                                // The result takes the overlay's size. The masked photo is drawn
                                // at the top-left without scaling, so any part outside the overlay
                                // bounds is clipped.
                                val canvas1 = Canvas(holder.resultBitmap!!)
                                canvas1.drawBitmap(holder.sourceBitmap!!, Matrix(), null)
                                canvas1.drawBitmap(holder.overlayBitmap!!, Matrix(), null)
                            }

                            // the crop file holds the processed result, the source file a copy of the picked photo
                            val bitmap1: Bitmap? = holder.resultBitmap
                            val sourceUri: Uri? = holder.sourceUri
                            // Both files share one timestamp, so a crop file and its source copy
                            // can be paired by name.
                            val timestamp = System.currentTimeMillis()
                            val saveFile: File = File(
                                holder.externalCacheDir,
                                "${timestamp}_crop.png"
                            )
                            // IOExceptions are printed, and a file that could not be written
                            // returns no result (the crop is cancelled).
                            var saved = true
                            try {
                                saveFile.createNewFile()
                                val outputStream: OutputStream = FileOutputStream(saveFile)
                                // PNG is lossless, so the quality value of 100 has no effect on
                                // the output.
                                bitmap1!!.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
                                outputStream.close()
                            } catch (e1: IOException) {
                                e1.printStackTrace()
                                saved = false
                            }

                            val sourceFile: File = File(
                                holder.externalCacheDir,
                                "${timestamp}_source.png"
                            )

                            try {
                                sourceFile.createNewFile()
                                val sourceOS = FileOutputStream(sourceFile)
                                // The picked photo's original bytes are copied in 8192-byte
                                // chunks, not a re-encoded bitmap.
                                val inputStream = holder.contentResolver.openInputStream(sourceUri!!)
                                val buffer = ByteArray(8192)

                                while (true) {
                                    val read = inputStream!!.read(buffer)
                                    // read returns -1 at the end of the stream; a result of 0 also
                                    // stops the copy.
                                    if (read <= 0) {
                                        break
                                    }
                                    sourceOS.write(buffer, 0, read)
                                }
                                sourceOS.flush()
                                sourceOS.close()
                                inputStream.close()
                            } catch (e1: IOException) {
                                e1.printStackTrace()
                                saved = false
                            }

                            // Both URIs are file URIs pointing into the app's external cache
                            // directory.
                            val uris = arrayOf(Uri.fromFile(sourceFile), Uri.fromFile(saveFile))
                            val intent: Intent = Intent()
                            intent.putExtra("selected_photo_file_path", uris[0])
                            intent.putExtra("selected_crop_photo_path", uris[1])

                            // A failure in either of the two writes leaves the result unset, so
                            // the caller sees RESULT_CANCELED when the activity finishes.
                            if (saved) {
                                holder.setResult(Activity.RESULT_OK, intent)
                            }
                        }
                    }
                    // Every click other than pick finishes the activity, unless the mask is
                    // missing.
                    holder.finish()
                }

            }

            3 -> {
                val holder = target as TabPageSwitcher
                // viewIndexMap maps each tab view to its page index. A click from a view not in
                // the map throws on the !!.
                holder.pager.setCurrentItem(holder.viewIndexMap!![v]!!)
            }


            5 -> {
                val holder = target as MusicControlView
                val panelHolder = holder.holder
                // With no panel holder attached, the click is ignored.
                if (panelHolder != null) {
                    val currentMode = holder.mode
                    val controlCenterFragment = panelHolder.value as ControlCenterPanel
                    // Without notification access the click only asks for it and ignores the mode.
                    if (!ControlCenterPanel.hasNotificationAccess(controlCenterFragment.context)) {
                        ControlCenterPanel.requestNotificationAccess(controlCenterFragment)
                    } else {
                        // Modes other than 1, 2 and 3 do nothing.
                        when (currentMode) {
                            3 -> {
                                if (controlCenterFragment.musicPlayer != null) {
                                    // Mode 3 shrinks the panel root to 80% over 500 ms and sets
                                    // the player level to 85, but only when a music player exists.
                                    controlCenterFragment.layout.rootView.animate()
                                        .scaleX(0.8f).scaleY(0.8f).setDuration(500).start()
                                    MusicPlayComponentView.setLevel(85)
                                }
                            }

                            1 -> {
                                val intent =
                                    Intent(
                                        controlCenterFragment.context,
                                        AllSupportAudioAppActivity::class.java
                                    )
                                intent.putExtra("isOpenByCenter", true)
                                // NEW_TASK lets the start succeed from the fragment's context,
                                // which need not be an activity. The panel is closed after
                                // launching.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                ActivityLauncher.start(controlCenterFragment.context, intent)
                                controlCenterFragment.closePanel()
                            }

                            2 -> {
                                // Mode 2 shows the result list loaded from the panel's context.
                                controlCenterFragment.showResultList(
                                    ResultListProvider.load(
                                        controlCenterFragment.context
                                    )
                                )
                            }
                        }
                    }
                }
            }


            7 -> {
                val holder = target as ActionPopupDialog
                val listener = holder.listener
                // The dialog's own listener, if any, gets the click first. The dialog is dismissed
                // either way.
                listener?.onClick(v)
                holder.dismiss()
            }

            14 -> {
                val holder = target as FrameEditState
                // The first crop URI is cleared before picking, even when the context is not
                // FrameEditActivity and no picker opens.
                holder.frameBean.frame_item_crop[0] = Uri.EMPTY
                val mContext = holder.activityContext
                if (mContext is FrameEditActivity) {
                    mContext.pickMediaLauncher!!.launch(
                        PickVisualMediaRequest.Builder()
                            .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly)
                            .build()
                    )
                }
            }

            12 -> {
                val holder = target as WeatherWidgetData
                // Action 12 loads and then refreshes; action 17 below does the same two calls in
                // the reverse order.
                WidgetWeatherActivity.loadWeather(WeatherWidgetData.context(holder))
                WidgetWeatherActivity.refreshWeather(holder)
            }

            17 -> {
                val holder = target as SamsungWeatherClockView
                WidgetWeatherActivity.refreshWeather(holder)
                WidgetWeatherActivity.loadWeather(holder.context)
            }

            2 -> {
                val holder = target as SelectAppsActivity
                // Clicks while the screen is not confirmable are ignored, and the activity stays
                // open.
                if (holder.isConfirmable) {
                    val data = Intent()
                    val results =
                        ArrayList<String?>()
                    // selectItems must be non-null. Package names
                    // keep list order.
                    for (i in SelectAppsActivity.selectItems!!.indices) {
                        if (SelectAppsActivity.selectItems!![i].selected) {
                            results.add(SelectAppsActivity.selectItems!![i].packageName)
                        }
                    }
                    // The package names go out as a String ArrayList under extra_selected. The
                    // list is empty when nothing is selected.
                    data.putExtra("extra_selected", results)
                    holder.setResult(Activity.RESULT_OK, data)
                    holder.finish()
                }
            }

            11 -> {
                val holder = target as WallpaperCropperActivity
                holder.finish()
            }

            0 -> {
                val holder = target as IconShapeSettingActivity
                holder.finish()
            }

            10 -> {
                val holder = target as ThemeTabActivity
                // Only logs a theme event; it neither navigates nor finishes.
                AnalyticsLogger.logEvent(
                    holder,
                    "theme"
                )
            }

            19 -> {
                val holder = target as PhotoWidgetView
                val context = holder.context
                val widgetId = holder.widgetId
                val intent = Intent()
                intent.component = ComponentName(context, SelectPhotoHideActivity::class.java)
                intent.putExtra("widget_id", widgetId)
                context.startActivity(intent)
            }

            16 -> {
                val holder = target as TeachingView
                holder.show()
            }

            9 -> {
                // toggle the favourite state of the theme and update its counter
                val holder = target as ThemeApplyActivity
                // A bean with no source uses the remote count and key, and a bean with a source
                // uses the local ones. Every key and count choice below follows the same test.
                if (!(holder.bean!!.source != null)) {
                    // position is reused to hold the favourite count that ThemeHelper returns for
                    // this bean's count and key.
                    holder.position = ThemeHelper.getFavoriteCount(
                        holder,
                        holder.bean!!.remoteFavCount,
                        holder.bean!!.remoteKey
                    )
                } else {
                    holder.position = ThemeHelper.getFavoriteCount(
                        holder,
                        holder.bean!!.localFavCount,
                        holder.bean!!.localKey
                    )
                }
                holder.isFavorite =
                    ThemeHelper.isFavorite(holder, if (!(holder.bean!!.source != null)) holder.bean!!.remoteKey else holder.bean!!.localKey)
                // A theme that is not yet a favourite is added and its count rises by one, so a
                // count of 5 shows and saves 6. Otherwise it is removed, and 5 becomes 4.
                if (!holder.isFavorite) {
                    ThemeHelper.addFavorite(holder, holder.bean)
                    holder.counter.text = (holder.position + 1).toString()
                    ThemeHelper.saveFavoriteCount(
                        holder,
                        if (!(holder.bean!!.source != null)) holder.position + 1 else holder.position + 1,
                        if (!(holder.bean!!.source != null)) holder.bean!!.remoteKey else holder.bean!!.localKey
                    )
                    if (!(holder.bean!!.source != null)) {
                        holder.bean!!.remoteFavCount = holder.position + 1
                    } else {
                        holder.bean!!.localFavCount = holder.position + 1
                    }
                    holder.favoriteIcon.setImageResource(R.drawable.item_like_selected)
                    ThemeHelper.setFavorite(
                        holder,
                        if (!(holder.bean!!.source != null)) holder.bean!!.remoteKey else holder.bean!!.localKey,
                        true
                    )
                    // favoriteChanged follows the new state: true after adding, false after
                    // removing.
                    holder.bean!!.favoriteChanged = true

                    MobclickThemeReceiver.onEvent(
                        holder,
                        "theme_click_favorite"
                    )
                } else {
                    ThemeHelper.removeFavorite(holder, holder.bean)
                    holder.counter.text = (holder.position - 1).toString()
                    ThemeHelper.saveFavoriteCount(
                        holder,
                        if (!(holder.bean!!.source != null)) holder.position - 1 else holder.position - 1,
                        if (!(holder.bean!!.source != null)) holder.bean!!.remoteKey else holder.bean!!.localKey
                    )
                    if (!(holder.bean!!.source != null)) {
                        holder.bean!!.remoteFavCount = holder.position - 1
                    } else {
                        holder.bean!!.localFavCount = holder.position - 1
                    }
                    holder.favoriteIcon.setImageResource(R.drawable.item_like)
                    ThemeHelper.setFavorite(
                        holder,
                        if (!(holder.bean!!.source != null)) holder.bean!!.remoteKey else holder.bean!!.localKey,
                        false
                    )
                    holder.bean!!.favoriteChanged = false
                }
            }

            else -> {
                val holder = target as ActionDispatcher
                val hostContext = holder.context
                // Only a Launcher host opens all apps; other contexts ignore the click.
                if (hostContext is Launcher) {
                    hostContext.showAllApps(true, true)
                }
            }
        }
    }

    /**
     * Returns a copy of sourcePhoto with the mask's shape cut out. It returns sourcePhoto
     * unchanged when either bitmap is null or the mask is recycled.
     */
    private fun maskSourcePhoto(
        sourcePhoto: Bitmap?,
        srcRect: Rect?,
        maskBitmap: Bitmap?,
        maskRect: Rect?
    ): Bitmap? {
        var sourcePhoto = sourcePhoto
        if (sourcePhoto == null || maskBitmap == null) {
            return sourcePhoto
        }
        val isRecycled: Boolean
        isRecycled = maskBitmap.isRecycled()
        if (!isRecycled) {
            val width: Int = sourcePhoto.getWidth()
            val height: Int = sourcePhoto.height
            val resultBitmap: Bitmap = Bitmap.createBitmap(
                width,
                height,
                Bitmap.Config.ARGB_8888
            )
            val canvas: Canvas = Canvas(resultBitmap)
            val paint = Paint()
            val width2: Int = maskBitmap.getWidth()
            val height2: Int = maskBitmap.getHeight()
            // The photo's srcRect is drawn into maskRect of a bitmap the size of the photo. With
            // the single caller, both rects equal the mask bounds, which match the cropped photo.
            canvas.drawBitmap(sourcePhoto, srcRect!!, maskRect!!, paint)
            val maskRect1: Rect = Rect(0, 0, width2, height2)
            val photoRect: Rect = Rect(0, 0, width, height)
            resultBitmap.setHasAlpha(true)
            // DST_OUT removes the photo wherever the mask is opaque
            paint.setXfermode(PorterDuffXfermode(PorterDuff.Mode.DST_OUT))
            // The whole mask is stretched over the whole result, so a mask of a different size
            // from the photo is scaled to fit it.
            canvas.drawBitmap(maskBitmap, maskRect1, photoRect, paint)
            if (!sourcePhoto.isRecycled) {
                // The input is recycled once it has been copied, so callers must use only the
                // returned bitmap.
                sourcePhoto.recycle()
            }
            sourcePhoto = resultBitmap
        }
        return sourcePhoto
    }

    /**
     * Scales uniformly so the larger side fits zoneSize, then takes 10 pixels off each dimension.
     * For example, 400x200 with zoneSize 100 gives ratio 0.25, then 100x50, and finally 90x40.
     * original must be non-null.
     */
    private fun scaleToSafezone(original: Bitmap?, zoneSize: Int): Bitmap? {
        val origW: Int = original!!.width
        val origH: Int = original.height
        val ratio =
            minOf(zoneSize / origW.toFloat(), zoneSize / origH.toFloat())
        val targetW = (origW * ratio).toInt()
        val targetH = (origH * ratio).toInt()
        return Bitmap.createScaledBitmap(original, targetW - 10, targetH - 10, true)
    }

    /**
     * Trims source to the bounds of its opaque pixels, measured at mask scale in the processor's
     * shared alpha buffers. It returns a new bitmap of that region at source scale. It overwrites
     * the processor's alphaBitmap, alphaPixels and edge arrays, so calls must not overlap.
     */
    private fun cropToOverlay(source: Bitmap?, maskProcessor: ShapeMaskProcessor): Bitmap? {
        val opaqueRect = Rect()
        val innerRect = Rect()
        val fillRect = Rect()
        val bounds: Array<Rect> = arrayOf(opaqueRect, innerRect, fillRect)

        var width: Int = source!!.width
        var height: Int = source.height
        val maskSize = maskProcessor.maskSize
        // fit the bitmap into the square mask area
        if (width > 0 && height > 0) {
            // Only shrinks. 300x150 with maskSize 100 uses max 300 and becomes 100x50, while a
            // bitmap within maskSize keeps its size.
            if (width > maskSize || height > maskSize) {
                val max = Math.max(width, height)
                width = width * maskSize / max
                height = height * maskSize / max
            }
        } else {
            // A zero or negative side is set to maskSize.
            if (width <= 0 || width > maskSize) {
                width = maskSize
            }
            if (height <= 0 || height > maskSize) {
                height = maskSize
            }
        }
        fillRect.left = 0
        fillRect.right = width
        fillRect.top = 0
        fillRect.bottom = height

        val alphaBitmap = maskProcessor.alphaBitmap
        // The bitmap is cleared to transparent first, so pixels left from an earlier call do not
        // count as opaque.
        alphaBitmap.eraseColor(0)
        maskProcessor.alphaCanvas.drawBitmap(
            source,
            Rect(0, 0, source.width, source.height),
            Rect(0, 0, width, height),
            null
        )
        val pixels = maskProcessor.alphaPixels
        // The buffer is rewound so the copy starts at index 0.
        val buffer = ByteBuffer.wrap(pixels)
        (buffer as Buffer).rewind()
        alphaBitmap.copyPixelsToBuffer(buffer)

        // minLeft starts past any column and the others start at -1, so the first opaque row sets
        // them.
        var minLeft = maskSize + 1
        // pixels is read as one byte per pixel with rows maskSize long. rowPadding skips the
        // unused tail of each row, which is 50 bytes for a 50-wide image in a mask of 100.
        val rowPadding = maskSize - width
        var top = -1
        var maxRight = -1
        var bottom = -1
        var index = 0
        val rowStarts = maskProcessor.leftEdges
        val rowEnds = maskProcessor.rightEdges
        // find the first and last opaque pixel of every row
        for (row in 0 until height) {
            var first = -1
            var last = -1
            for (col in 0 until width) {
                // A pixel counts as opaque when its alpha byte exceeds 40 out of 255.
                if ((pixels[index].toInt() and 0xff) > 40) {
                    if (first == -1) {
                        first = col
                    }
                    last = col
                }
                index++
            }
            index += rowPadding
            // Rows with no opaque pixel store -1 for both edges.
            rowStarts[row] = first.toFloat()
            rowEnds[row] = last.toFloat()
            if (first != -1) {
                if (top == -1) {
                    top = row
                }
                minLeft = Math.min(minLeft, first)
                maxRight = Math.max(maxRight, last)
                bottom = row
            }
        }
        if (top != -1 && maxRight != -1) {
            // The left edges are passed with 1 and the right edges with -1, over the range of
            // opaque rows.
            ShapeMaskProcessor.smoothEdge(1, top, bottom, rowStarts)
            ShapeMaskProcessor.smoothEdge(-1, top, bottom, rowEnds)
            for (row in 0 until height) {
                if (!(rowStarts[row] <= -1.0f)) {
                    val rowEnd = rowEnds[row]
                }
            }
            opaqueRect.left = minLeft
            opaqueRect.right = maxRight
            opaqueRect.top = top
            opaqueRect.bottom = bottom
            // The inner rect starts 2 pixels wide and tall around the centre of the opaque bounds,
            // and each step grows it by 1 pixel on every side.
            val centerX = (minLeft + maxRight) / 2
            val centerY = (top + bottom) / 2
            innerRect.left = centerX - 1
            innerRect.right = centerX + 1
            innerRect.top = centerY - 1
            innerRect.bottom = centerY + 1
            // grow the inner rect while all four corners stay opaque
            while (true) {
                val left = innerRect.left
                // Growth stops at the top or left edge of the mask area.
                if (left <= 0) {
                    break
                }
                val innerTop = innerRect.top
                if (innerTop <= 0) {
                    break
                }
                // Corners are looked up with row stride maskSize, the same layout as the scan
                // above.
                val topOffset = innerTop * maskSize
                if ((pixels[topOffset + left].toInt() and 0xff) <= 40) {
                    break
                }
                val right = innerRect.right
                if ((pixels[topOffset + right].toInt() and 0xff) <= 40) {
                    break
                }
                val innerBottom = innerRect.bottom
                val bottomOffset = innerBottom * maskSize
                if ((pixels[bottomOffset + left].toInt() and 0xff) <= 40 || (pixels[bottomOffset + right].toInt() and 0xff) <= 40) {
                    break
                }
                innerRect.left = left - 1
                innerRect.right = right + 1
                innerRect.top = innerTop - 1
                innerRect.bottom = innerBottom + 1
            }
        }

        // Only bounds[0], the opaque bounds, decides the crop.
        val cropRect: Rect = bounds[0]
        // map the bounds from mask coordinates back to the bitmap, by the scale it was drawn at
        val scale = width.toFloat() / source.width
        cropRect.top = (cropRect.top / scale).toInt()
        cropRect.right = (cropRect.right / scale).toInt()
        cropRect.left = (cropRect.left / scale).toInt()
        cropRect.bottom = (cropRect.bottom / scale).toInt()
        val centerRect: Rect = bounds[1]
        val scaledRect: Rect = bounds[2]
        scaledRect.width()
        scaledRect.height()
        centerRect.width()
        centerRect.height()

        val result: Bitmap = Bitmap.createBitmap(
            cropRect.width(),
            cropRect.height(),
            Bitmap.Config.ARGB_8888
        )
        val canvas: Canvas = Canvas(result)

        val dstRect: Rect = Rect(
            0, 0,
            cropRect.width(),
            cropRect.height()
        )
        // The crop region is copied 1:1 into a bitmap of its own size.
        canvas.drawBitmap(source, cropRect, dstRect, null)
        return result
    }


}
