/*
 * Sets the system wallpaper from a theme's image file, falling back to the preview activity's
 * preview bitmap when the file gives none. The same cropped bitmap is then handed to the blur
 * provider. setWallpaper returns Unit when a bitmap was applied and null when neither source
 * produced one.
 */
package app.theme.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.WindowManager
import app.blur.BlurWallpaperProvider
import com.welrovan.theme.store.ThemePreviewActivity
import com.welrovan.theme.store.util.WallpaperUtils
import java.io.File

    class WallpaperSetter(val activity: ThemePreviewActivity, val path: String) {
        fun setWallpaper(): Unit? {
            var bitmap: Bitmap? = null
            // The file is decoded only when both the activity's cached file and path exist. A
            // decode error, including running out of memory, leaves bitmap null so the preview is
            // used.
            if (activity.getCachedFile().exists() && File(path).exists()) {
                try {
                    bitmap = BitmapFactory.decodeFile(path)
                } catch (e: OutOfMemoryError) {
                    // ignore
                } catch (e: Exception) {
                    // ignore
                }
            }

            if (bitmap == null) {
                // if the file can't be decoded, fall back to the preview
                bitmap = activity.previewBitmap
            }

            if (bitmap != null) {
                // set the wallpaper
                val resources = activity.getResources()
                val wallpaperManager: WindowManager = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                // The suggested dimensions from the resources and WindowManager are used to crop
                // the bitmap, to set the wallpaper and to save both stored dimension records.
                val wallpaperSuggest = WallpaperUtils.getWallpaperSuggest(resources, wallpaperManager)
                val croppedBitmap = WallpaperUtils.cropWallpaperBitmap(bitmap, wallpaperSuggest, null)
                WallpaperUtils.realSetWallpaper(activity, croppedBitmap, wallpaperSuggest)
                WallpaperUtils.saveSpecialSuggestWallpaperDimension(activity, path, wallpaperSuggest)
                WallpaperUtils.saveSuggestWallpaperDimension(activity)
                // The blur provider receives the cropped bitmap rather than the original, and
                // refresh() is then called on it.
                val blurWallpaperProvider: BlurWallpaperProvider = BlurWallpaperProvider.getInstance(activity)
                blurWallpaperProvider.blurredWallpaper = croppedBitmap
                blurWallpaperProvider.refresh()
                return Unit
            }
            return null
        }

    }
