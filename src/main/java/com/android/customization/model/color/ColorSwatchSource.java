/*
 * Accepts color and count arrays as a provider but keeps neither.
 */
package com.android.customization.model.color;

public final class ColorSwatchSource implements ColorProvider {
    public ColorSwatchSource(int[] colors, int[] counts) {
    }
}
