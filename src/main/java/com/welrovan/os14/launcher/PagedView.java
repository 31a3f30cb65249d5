/*
 * Lays out child CellLayouts side by side, each as large as this view, and pages through them by
 * scrolling instead of moving the children. Touch handling passes from onInterceptTouchEvent,
 * which takes a sideways drag away from the icons, to onTouchEvent, which drags the scroll and
 * snaps to a page on release. mCurrentPage is the state that both layout and snapping scroll to,
 * and every change is copied to mPageIndicator when one is set. mapOverItems walks the items on
 * every page for operators such as the badge passes.
 */
package com.welrovan.os14.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/** Full-size pages side by side; a horizontal swipe of a quarter of the width turns the page. */
public class PagedView extends ViewGroup {

    /**
     * Public and set by snapToPage. onLayout scrolls to it again, so a direct write takes effect
     * on the next layout.
     */
    public int mCurrentPage;
    private final int mTouchSlop;
    /**
     * The x position of the last ACTION_DOWN. Drag distance is measured from it in onTouchEvent.
     */
    private float mDownX;

    public PagedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            // Every page is given exactly this view's size, whatever its own layout params say.
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        for (int i = 0; i < getChildCount(); i++) {
            View page = getChildAt(i);
            // Page i spans i*width to (i+1)*width, so at width 1080 the third page starts at x
            // 2160.
            page.layout(i * width, 0, (i + 1) * width, b - t);
        }
        // Scrolls again after layout, so a change in width still leaves a whole page showing.
        scrollTo(mCurrentPage * width, 0);
        if (mPageIndicator != null) {
            mPageIndicator.setPages(getChildCount(), mCurrentPage);
        }
    }

    public void snapToPage(int page) {
        // Clamps to the range 0 to count-1. With no children, min gives -1 and max raises it to 0.
        mCurrentPage = Math.max(0, Math.min(page, getChildCount() - 1));
        scrollTo(mCurrentPage * getWidth(), 0);
        if (mPageIndicator != null) {
            mPageIndicator.setPages(getChildCount(), mCurrentPage);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
        }
        // Take the gesture over from the icons once it moves sideways.
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - mDownX) > mTouchSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // dx is computed before the switch, so on ACTION_DOWN it uses the previous down position
        // and is never used.
        float dx = ev.getX() - mDownX;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                // Follows the finger: a drag to the left (negative dx) scrolls right, towards the
                // next page.
                scrollTo(mCurrentPage * getWidth() - (int) dx, 0);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int quarter = getWidth() / 4;
                // At width 1080, quarter is 270. A dx of -300 moves one page forward, 200 stays on
                // the current page, and 300 moves one page back.
                snapToPage(mCurrentPage + (dx < -quarter ? 1 : dx > quarter ? -1 : 0));
                break;
        }
        // Consuming every event keeps the following MOVE and UP events coming to this view.
        return true;
    }

    // ---- The page indicator and the pages' own layout params ----

    /** The dots under the pages; set by the owner, may be null. */
    public PageIndicator mPageIndicator;

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new PagedViewLayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new PagedViewLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof PagedViewLayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new PagedViewLayoutParams(p.width, p.height);
    }

    /**
     * Shows op every item on the pages (tagged with its ItemInfo), with recurse also the items
     * inside folders, which come with the folder's view; stops when op returns true.
     */
    public void mapOverItems(boolean recurse, ItemOperator op) {
        for (int page = 0; page < getChildCount(); page++) {
            // Every child must be a CellLayout, or this cast throws.
            ViewGroup items = ((CellLayout) getChildAt(page)).mShortcutsAndWidgets;
            for (int i = 0; i < items.getChildCount(); i++) {
                View view = items.getChildAt(i);
                // Views without an ItemInfo tag are skipped.
                if (!(view.getTag() instanceof ItemInfo)) {
                    continue;
                }
                ItemInfo info = (ItemInfo) view.getTag();
                if (recurse && info instanceof FolderInfo) {
                    for (ItemInfo item : ((FolderInfo) info).contents) {
                        // Folder contents are offered before the folder itself, with the folder's
                        // view given as both view and parent.
                        if (op.evaluate(item, view, view)) {
                            return;
                        }
                    }
                }
                // The item itself is offered with the page's item container as its parent.
                if (op.evaluate(info, view, items)) {
                    return;
                }
            }
        }
    }
}
