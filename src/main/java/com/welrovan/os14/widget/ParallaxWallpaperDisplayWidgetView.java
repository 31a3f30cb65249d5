/*
 * An ImageView subclass whose only member is the two-argument constructor used by layout
 * inflation.
 */
package com.welrovan.os14.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** A widget showing the wallpaper with a parallax shift. */
public class ParallaxWallpaperDisplayWidgetView extends ImageView {
    public ParallaxWallpaperDisplayWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
