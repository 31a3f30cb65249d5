/*
 * Places children left to right and starts a new row when the next child would pass the width,
 * unless it is first in its row. onMeasure and onLayout run the same wrapping walk, so the
 * laid-out rows match the measured height. selectedValue and cleared are state for callers and
 * play no part in layout.
 */
package com.welrovan.theme.store.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/** Lays its tags out left to right, wrapping to a new row when one is full. */
public class FlowLayout extends ViewGroup {
    /** The index of the chosen tag, as text; null when none was chosen in this popup. */
    public String selectedValue;
    /** The user deselected this row's tag. */
    public boolean cleared;

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int x = 0, y = 0, rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // The x > 0 check lets a child wider than the row sit alone instead of leaving an
            // empty row. With width 300 and children of 120, 120 and 120, the third would end at
            // 360, so it wraps to y equal to the first row's height.
            if (x + child.getMeasuredWidth() > width && x > 0) {
                x = 0;
                y += rowHeight;
                rowHeight = 0;
            }
            x += child.getMeasuredWidth();
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        // The width always takes the spec's size. The height is the total of the rows, resolved
        // against the spec: it is capped for AT_MOST and replaced for EXACTLY.
        setMeasuredDimension(width, resolveSize(y + rowHeight, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int x = 0, y = 0, rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // This uses the width actually given to the view; rows break as in onMeasure when it
            // equals the measured width.
            if (x + child.getMeasuredWidth() > r - l && x > 0) {
                x = 0;
                y += rowHeight;
                rowHeight = 0;
            }
            // Padding and margins are not applied, so the first child sits at 0, 0.
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            x += child.getMeasuredWidth();
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
    }
}
