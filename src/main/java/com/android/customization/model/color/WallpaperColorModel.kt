/*
 * Keeps the colour option list and the home and lock colours that were last applied. applyColors
 * rebuilds the seed options at the front of the list, and onWallpaperColorsChanged decides whether
 * the colours changed before handing on to ColorApplyContinuation. reset forgets all three.
 */
package com.android.customization.model.color

import android.content.Context
import com.android.wallpaper.util.WallpaperColorWrap
import customization.IconLoadCallback
import kotlin.jvm.internal.Ref

/**
 * The colour options of the colour section: the wallpaper's seed colours, then the preset colours.
 */
class WallpaperColorModel(val context: Context) {
    /** The loaded options; null until the presets are loaded. */
    var colors: ArrayList<ColorOption>? = null
    var appliedHome: WallpaperColorWrap? = null
    var appliedLock: WallpaperColorWrap? = null

    fun reset() {
        // After reset, appliedHome is null, so the next change call always sees changed as true.
        colors = null
        appliedHome = null
        appliedLock = null
    }

    /** The seed options of these wallpaper colours take the place of the previous ones, at the front. */
    fun applyColors(home: WallpaperColorWrap, lock: WallpaperColorWrap?) {
        appliedHome = home
        appliedLock = lock
        // An existing list is edited in place, so anyone holding it sees the new seeds.
        val options = colors ?: ArrayList()
        options.removeAll { it.source == "wallpaper" }
        // Takes up to three seeds and skips a missing secondary or tertiary colour. Null colours
        // give no seeds, so the old seed options are just removed.
        val seeds = home.colors?.let { listOfNotNull(it.primaryColor, it.secondaryColor, it.tertiaryColor) } ?: emptyList()
        // Seeds go in order at the front: with only primary and tertiary, they get positions and
        // indices 0 and 1.
        seeds.forEachIndexed { i, color ->
            options.add(i, ColorOption(mapOf("android.theme.customization.system_palette" to
                    String.format("%06X", color.toArgb() and 0xFFFFFF)), "wallpaper", i, "TONAL_SPOT"))
        }
        colors = options
    }

    /**
     * Called when the wallpaper changes; the colours are applied again when they differ from the
     * applied ones or force is set.
     */
    suspend fun onWallpaperColorsChanged(home: WallpaperColorWrap, lock: WallpaperColorWrap?, force: Boolean, callback: IconLoadCallback?) {
        val changed = Ref.BooleanRef()
        // Kotlin's != calls equals, so equal wraps count as unchanged.
        changed.element = home != appliedHome || lock != appliedLock
        ColorApplyContinuation(this, force, changed, home, lock, callback).run()
    }
}
