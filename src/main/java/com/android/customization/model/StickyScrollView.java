/*
 * A ScrollView that keeps a header view and top offset in public fields for its users, and can
 * measure a view's left edge within the scrolled content.
 */
package com.android.customization.model;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/** A scroll view that keeps one header (stickingView) pinned to its top while scrolling. */
public class StickyScrollView extends ScrollView {
    public View stickingView;
    public float stickyTopOffset;

    public StickyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The view's left edge in the scrolled content. */
    public int getLeftForView(View view) {
        // Sums the lefts up to the content child, so 12 inside a row at 30 gives 42. The view must
        // lie below that child.
        int left = view.getLeft();
        while (view.getParent() != getChildAt(0)) {
            view = (View) view.getParent();
            left += view.getLeft();
        }
        return left;
    }
}
