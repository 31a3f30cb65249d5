/*
 * Draws a row of page dots. PagedView pushes the page count and current page through setPages, and
 * callers mark single pages hidden with updateVisible.
 */
package com.welrovan.os14.launcher;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.View;

/** One dot per page: the current page's filled white, a hidden page's only outlined. */
public class PageIndicator extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Keyed by page index. A page never marked reads as visible, because SparseBooleanArray.get
     * defaults to false.
     */
    private final SparseBooleanArray mHidden = new SparseBooleanArray();
    private int mPageCount;
    private int mCurrentPage;

    public PageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void setPages(int count, int current) {
        // Skips the redraw when nothing has changed, since onLayout calls this method on every
        // layout pass.
        if (count != mPageCount || current != mCurrentPage) {
            mPageCount = count;
            mCurrentPage = current;
            invalidate();
        }
    }

    public void updateVisible(int page, boolean visible) {
        mHidden.put(page, !visible);
        invalidate();
    }

    public boolean isPageVisible(int page) {
        return !mHidden.get(page);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 4f;
        float step = radius * 4;
        // Centres the row. For 3 pages at height 16, radius is 4 and step is 16, so the first dot
        // sits at width/2 - 16.
        float x = (getWidth() - step * (mPageCount - 1)) / 2;
        for (int i = 0; i < mPageCount; i++, x += step) {
            mPaint.setStyle(mHidden.get(i) ? Paint.Style.STROKE : Paint.Style.FILL);
            // Dots other than the current one are white at alpha 0x99, about 60 percent.
            mPaint.setColor(i == mCurrentPage ? Color.WHITE : 0x99FFFFFF);
            canvas.drawCircle(x, getHeight() / 2f, radius, mPaint);
        }
    }
}
