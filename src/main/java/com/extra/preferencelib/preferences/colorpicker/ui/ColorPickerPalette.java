/*
 * LinearLayout that adds only a public listener field for custom-colour clicks. The field stays
 * null until a caller assigns it, and no swatches are built here.
 */
package com.extra.preferencelib.preferences.colorpicker.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** The colour swatches of a colour preference, with a "custom colour" entry. */
public class ColorPickerPalette extends LinearLayout {
    public Listener listener;

    public ColorPickerPalette(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface Listener {
        void onCustomColorClick();
    }
}
