package com.android.customization.model.color;

/**
 * Told the colour picked on a hue or saturation strip.
 */
public interface ColorPickListener {
    void onColorSelected(int color);
}
