package com.android.customization.model.color;

/**
 * A source of colours for the colour picker.
 */
public interface ColorProvider {
}
