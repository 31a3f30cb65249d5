package com.android.customization.model.color

import android.content.Context
import com.android.wallpaper.util.WallpaperColorWrap
import customization.IconLoadCallback
import kotlin.jvm.internal.Ref

/**
 * The wallpaper's colours and the ones last applied as theme colours.
 */
class WallpaperColorModel(val context: Context) {
    var colors: WallpaperColorWrap? = null
    var appliedHome: WallpaperColorWrap? = null
    var appliedLock: WallpaperColorWrap? = null

    fun reset() {
        colors = null
        appliedHome = null
        appliedLock = null
    }

    fun applyColors(home: WallpaperColorWrap, lock: WallpaperColorWrap?) {
        appliedHome = home
        appliedLock = lock
    }

    /**
     * Called when the wallpaper changes; the colours are applied again when they differ from the
     * applied ones or force is set.
     */
    suspend fun onWallpaperColorsChanged(home: WallpaperColorWrap, lock: WallpaperColorWrap?, force: Boolean, callback: IconLoadCallback?) {
        val changed = Ref.BooleanRef()
        changed.element = home != appliedHome || lock != appliedLock
        ColorApplyContinuation(this, force, changed, home, lock, callback).run()
    }
}
