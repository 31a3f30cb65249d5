/*
 * A plain LinearLayout, not a SectionView, with only the constructor that takes attributes; the
 * class itself adds no children or click listeners.
 */
package com.android.wallpaper.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** The one-line recommend entry shown in simple mode; a click opens the full recommend strip. */
public class WallpaperRecommendSimpleSectionView extends LinearLayout {
    public WallpaperRecommendSimpleSectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
