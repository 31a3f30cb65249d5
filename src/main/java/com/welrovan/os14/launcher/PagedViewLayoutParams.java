/*
 * PagedView's generateLayoutParams overrides create these params for its pages, and its
 * checkLayoutParams accepts no other type.
 */
package com.welrovan.os14.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

/** A page's layout params; disableVisible marks a page the user has hidden. */
public class PagedViewLayoutParams extends ViewGroup.LayoutParams {

    /**
     * Defaults to false, which means the page is visible.
     */
    public boolean disableVisible;

    public PagedViewLayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PagedViewLayoutParams(int width, int height) {
        super(width, height);
    }
}
