/*
 * Sizes and places a CellLayout's child views on an even grid whose column and row counts come
 * from the owning layout. onMeasure gives each child an exact size of its span times one cell, and
 * onLayout then puts it at its cell's origin using that measured size, so layout relies on measure
 * having run first. Cell lookup matches a child by its top-left cell only.
 */
package com.welrovan.os14.launcher;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/** Lays a CellLayout's items out on its grid, each over the cells its LayoutParams name. */
public class ShortcutAndWidgetContainer extends ViewGroup {

    /**
     * Gives the mCountX and mCountY read on every measure and layout; both must be non-zero for
     * the divisions.
     */
    private final CellLayout mLayout;

    public ShortcutAndWidgetContainer(Context context, CellLayout layout) {
        super(context);
        mLayout = layout;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            CellLayout.LayoutParams lp = (CellLayout.LayoutParams) child.getLayoutParams();
            // The cell size is divided out before multiplying by the span: width 1080 over 4
            // columns gives 270, so a 2-wide item gets exactly 540, and any remainder pixels stay
            // unused at the far edge.
            child.measure(MeasureSpec.makeMeasureSpec(width / mLayout.mCountX * lp.cellHSpan, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height / mLayout.mCountY * lp.cellVSpan, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cellWidth = (r - l) / mLayout.mCountX;
        int cellHeight = (b - t) / mLayout.mCountY;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            CellLayout.LayoutParams lp = (CellLayout.LayoutParams) child.getLayoutParams();
            int left = lp.cellX * cellWidth;
            int top = lp.cellY * cellHeight;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    /** The item in cell (x, y), or null. */
    public View getChildAt(int x, int y) {
        for (int i = 0; i < getChildCount(); i++) {
            CellLayout.LayoutParams lp = (CellLayout.LayoutParams) getChildAt(i).getLayoutParams();
            // Only the item's top-left cell matches, so a cell covered by a multi-cell item but
            // not its origin gives null.
            if (lp.cellX == x && lp.cellY == y) {
                return getChildAt(i);
            }
        }
        return null;
    }
}
