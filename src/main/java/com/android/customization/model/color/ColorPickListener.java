/*
 * Receives colours from the hue and saturation strips. Unless overridden, a saturation pick is
 * forwarded to onColorSelected and a hue pick is ignored.
 */
package com.android.customization.model.color;

/**
 * Told the colour picked on a hue or saturation strip.
 */
public interface ColorPickListener {
    void onColorSelected(int color);

    /** The hue picked on the hue strip, in degrees. */
    default void onHuePick(float hue) {
    }

    /** The colour of the saturation strip at its picked saturation and hue. */
    default void onSatPick(int color) {
        onColorSelected(color);
    }
}
