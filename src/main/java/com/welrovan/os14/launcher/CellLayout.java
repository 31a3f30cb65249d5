/*
 * A ViewGroup that spreads one ShortcutAndWidgetContainer over its padded area and places children
 * by cell. Pages tagged default_grid take their grid size from the applied grid setting; others
 * take it from the cellCountX and cellCountY attributes. Items are moved with a slide that keeps
 * them in place on screen until the animation runs. A page can also carry the default-page marker
 * or a short search ring pulse.
 */
package com.welrovan.os14.launcher;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/** A grid of mCountX by mCountY cells; its items live in mShortcutsAndWidgets. */
public class CellLayout extends ViewGroup {

    public final int mCountX;
    public final int mCountY;
    public final ShortcutAndWidgetContainer mShortcutsAndWidgets;

    public CellLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CellLayout);
        // The home and all-apps pages (tagged default_grid) take the grid applied on the app-grid page.
        String[] grid = "default_grid".equals(getTag()) ? app.ui.actions.GridFragment.currentGrid(context).split("x") : null;
        mCountX = grid != null ? Integer.parseInt(grid[0]) : a.getInt(R.styleable.CellLayout_cellCountX, 4);
        mCountY = grid != null ? Integer.parseInt(grid[1]) : a.getInt(R.styleable.CellLayout_cellCountY, 6);
        // The TypedArray is handed back once both counts are read and must not be used after this.
        a.recycle();
        mShortcutsAndWidgets = new ShortcutAndWidgetContainer(context, this);
        // The container is the only direct child, and every item lives inside it.
        addView(mShortcutsAndWidgets);
    }

    /** Puts child in the cell at column x, row y. */
    public void addViewToCellLayout(View child, int x, int y) {
        child.setLayoutParams(new LayoutParams(x, y));
        mShortcutsAndWidgets.addView(child);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // The container is measured to exactly this view's size less its padding, so cell sizes
        // divide that inner area.
        mShortcutsAndWidgets.measure(
                MeasureSpec.makeMeasureSpec(width - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY));
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        mShortcutsAndWidgets.layout(getPaddingLeft(), getPaddingTop(),
                r - l - getPaddingRight(), b - t - getPaddingBottom());
    }

    /** Where an item sits in the grid, and how many cells it covers. */
    public static class LayoutParams extends ViewGroup.LayoutParams {
        public int cellX;
        public int cellY;
        public int cellHSpan = 1;
        public int cellVSpan = 1;

        public LayoutParams(int cellX, int cellY) {
            super(MATCH_PARENT, MATCH_PARENT);
            this.cellX = cellX;
            this.cellY = cellY;
        }
    }

    // ---- The default page's marker ----

    /** Marks this page as the default (home) page. */
    public void setDefaultBg() {
        setBackgroundResource(R.drawable.default_page_bg);
    }

    public void clearDefaultBg() {
        setBackground(null);
    }

    /**
     * Moves child to cell (cellX, cellY), sliding it there over duration ms after delay ms; false
     * when there is no child. The move is kept (the cell is the child's) whatever permanent says.
     */
    public boolean animateChildToPosition(View child, int cellX, int cellY, int duration, int delay,
            boolean permanent, boolean adjustOccupied) {
        if (child == null) {
            return false;
        }
        LayoutParams lp = (LayoutParams) child.getLayoutParams();
        // Integer division: a 410 pixel wide container with 4 columns gives cells of 102 pixels.
        int cellWidth = mShortcutsAndWidgets.getWidth() / mCountX;
        int cellHeight = mShortcutsAndWidgets.getHeight() / mCountY;
        // The offset cancels the move the next layout makes, so the child stays put and then
        // slides to its new cell. Moving from column 3 to 2 with 100 pixel cells starts it at +100
        // and animates to 0.
        child.setTranslationX((lp.cellX - cellX) * cellWidth);
        child.setTranslationY((lp.cellY - cellY) * cellHeight);
        lp.cellX = cellX;
        lp.cellY = cellY;
        // The cell fields change at once, before the animation, so the new cell is in place when
        // the slide begins.
        mShortcutsAndWidgets.requestLayout();
        child.animate().translationX(0).translationY(0).setStartDelay(delay).setDuration(duration);
        return true;
    }

    /** Pulses a search ring over the page's first cell, then takes it away again. */
    public void addRingViewToCellLayoutAndAnimation() {
        SearchRingView ring = new SearchRingView(getContext());
        ring.setLayoutParams(new LayoutParams(0, 0));
        mShortcutsAndWidgets.addView(ring);
        ring.setScaleX(0.5f);
        ring.setScaleY(0.5f);
        // The ring grows from half to 1.2 times its size while fading out over 600 ms, and the end
        // action removes it. Each call therefore adds a ring that lasts only for the animation.
        ring.animate().scaleX(1.2f).scaleY(1.2f).alpha(0f).setDuration(600)
                .withEndAction(new CellViewRemoveTask(0, new SearchRingCellLayoutRef(this), ring));
    }
}
