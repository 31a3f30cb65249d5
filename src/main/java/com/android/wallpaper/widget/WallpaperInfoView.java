/*
 * A TextView with only the constructor that takes attributes; it adds no behaviour, so it shows
 * whatever text it is given.
 */
package com.android.wallpaper.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** Shows the title of the wallpaper being previewed. */
public class WallpaperInfoView extends TextView {
    public WallpaperInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
