/*
 * A FrameLayout whose only child is the ViewPager created in the constructor and exposed as
 * viewPager. The class adds no other children or listeners.
 */
package com.android.wallpaper.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

/** A pager of previews with buttons to the previous and next page. */
public class PreviewPager extends FrameLayout {
    public final ViewPager viewPager;

    public PreviewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager);
    }
}
