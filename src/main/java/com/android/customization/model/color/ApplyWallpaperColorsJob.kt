/*
 * Replaces the model's option list with seven one-colour basic options and a final two-colour
 * custom option, all in tonal spot style with no overlay packages.
 */
package com.android.customization.model.color

import android.graphics.Color

/**
 * Loads the preset colours into the model: the basic colours, then the custom colour that opens
 * the colour sheet. The second argument is not used (its only caller passes null).
 */
class ApplyWallpaperColorsJob(private val model: WallpaperColorModel, private val which: Int?) {
    fun invoke() {
        // The list is new, so any wallpaper options already in model.colors are dropped;
        // WallpaperColorModel.applyColors puts seed options back in front.
        val options = ArrayList<ColorOption>()
        BASIC.forEachIndexed { i, color ->
            options.add(ColorCustomOption(emptyMap(), i, "TONAL_SPOT",
                    listOf(ColorCustomOption.ColorCustomInfo("color_normal", intArrayOf(color)))))
        }
        // The custom option takes index 7, right after the basic indices 0 to 6.
        options.add(ColorCustomOption(emptyMap(), BASIC.size, "TONAL_SPOT", listOf(
                ColorCustomOption.ColorCustomInfo("color_custom", intArrayOf(Color.GRAY)),
                ColorCustomOption.ColorCustomInfo("color_custom", intArrayOf(Color.DKGRAY)))))
        model.colors = options
    }

    /**
     * The hex literals exceed Int, so Kotlin makes them Long; toInt keeps the low 32 bits as a
     * signed ARGB int.
     */
    companion object {
        /** Basic colours: blue, red, yellow, green, purple, cyan, orange. */
        private val BASIC = longArrayOf(0xFF4285F4, 0xFFDB4437, 0xFFF4B400, 0xFF0F9D58, 0xFFAB47BC, 0xFF00ACC1, 0xFFFF7043)
            .map { it.toInt() }
    }
}
