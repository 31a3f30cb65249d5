/*
 * Matches only ColorCustomOption items whose first foreground colour has type "color_normal"; an
 * empty colour list gives false.
 */
package com.android.customization.model.color

object NormalColorFilter : (ColorOption) -> Boolean {

    override fun invoke(item: ColorOption): Boolean =
            item is ColorCustomOption
                    && item.foregroundColors.isNotEmpty()
                    && item.foregroundColors[0].type == "color_normal"
}
