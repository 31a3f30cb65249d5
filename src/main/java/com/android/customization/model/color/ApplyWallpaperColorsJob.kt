package com.android.customization.model.color

import android.app.WallpaperManager
import com.android.wallpaper.util.WallpaperColorWrap

/**
 * Reloads the home wallpaper's colours into the model.
 */
class ApplyWallpaperColorsJob(private val model: WallpaperColorModel, private val which: Int?) {
    fun invoke() {
        val colors = WallpaperManager.getInstance(model.context).getWallpaperColors(which ?: WallpaperManager.FLAG_SYSTEM)
        model.colors = colors?.let { WallpaperColorWrap(it) }
    }
}
