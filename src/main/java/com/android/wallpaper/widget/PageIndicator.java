/*
 * A View with only the three-argument constructor; it has no drawing, state or behaviour of its
 * own.
 */
package com.android.wallpaper.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The dots under the colour pages.
 */
public class PageIndicator extends View {
    public PageIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
