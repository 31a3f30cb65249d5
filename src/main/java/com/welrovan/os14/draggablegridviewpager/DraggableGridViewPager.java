/*
 * Lays children out as 4 by 5 cells per page, with page n starting n view-widths to the right, and
 * turns pages by changing scrollX. onInterceptTouchEvent records the down point and claims the
 * gesture once it becomes a horizontal swipe or a long press has lifted an item. onTouchEvent then
 * either moves the lifted view or scrolls, and on release it either drops the item or snaps to a
 * page. A drop only reports from and to indexes through actionHolder. Cells always follow the
 * adapter's order through positionOf, so an item only moves if the adapter's order changes.
 */
package com.welrovan.os14.draggablegridviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Scroller;

import holders.AtomicHolder;

/**
 * A grid of item views in pages side by side. A horizontal swipe turns the page; after a long press
 * that itemLongClickListener accepts, the item follows the finger and, where it is dropped, moves
 * to that cell; actionHolder hears the move.
 */
public class DraggableGridViewPager extends ViewGroup {
    public static final DragState DEFAULT_DRAG_STATE = DragState.IDLE;
    private static final int COLUMNS = 4;
    /**
     * 4 columns by 5 rows gives 20 cells per page.
     */
    private static final int ROWS = 5;

    public final PagerDataObserver dataSetObserver = new PagerDataObserver(this);
    public Adapter adapter;
    public int currentPage;
    /**
     * Called with a null parent, and with the adapter position as both position and id.
     */
    public AdapterView.OnItemClickListener resultListProvider;
    public AdapterView.OnItemLongClickListener itemLongClickListener;
    public AtomicHolder actionHolder;

    private final Scroller scroller;
    private final int touchSlop;
    private DragState state = DEFAULT_DRAG_STATE;
    /**
     * The adapter position of the lifted item, or -1 when no item is lifted.
     */
    private int dragged = -1;
    private float downX;
    private float downY;
    /**
     * The scroll offset at the down event, so moves scroll relative to where the gesture began.
     */
    private int downScrollX;

    public DraggableGridViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public void addView(View child, int index, LayoutParams params) {
        super.addView(child, index, params);
        // Every child added, including those added by PagerDataObserver, gets these listeners, and
        // they replace any it had before.
        child.setOnLongClickListener(v -> {
            int position = positionOf(v);
            if (itemLongClickListener != null && itemLongClickListener.onItemLongClick(null, v, position, position)) {
                // The item is picked up and follows the finger until it is dropped.
                dragged = position;
                state = DragState.DRAGGING;
                v.setScaleX(1.2f);
                v.setScaleY(1.2f);
                // bringToFront moves the view to the last child index. onTouchEvent and drop rely
                // on this to find the lifted view.
                v.bringToFront();
                // The next move is intercepted here, and no ancestor may take it.
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            }
            return false;
        });
        child.setOnClickListener(v -> {
            if (resultListProvider != null) {
                int position = positionOf(v);
                resultListProvider.onItemClick(null, v, position, position);
            }
        });
    }

    private int cellWidth() {
        // Integer division; for example a width of 1080 with no padding gives cells 270 wide.
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / COLUMNS;
    }

    private int cellHeight() {
        // For example, a height of 1900 with no padding gives cells 380 high.
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / ROWS;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Takes the spec sizes whatever their mode, and forces every child to exactly one cell.
        setMeasuredDimension(width, height);
        int cellWidth = (width - getPaddingLeft() - getPaddingRight()) / COLUMNS;
        int cellHeight = (height - getPaddingTop() - getPaddingBottom()) / ROWS;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(cellHeight, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Children keep adapter order; views are reordered after a drop, so the index is the cell.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int cell = positionOf(child);
            // For example, cell 23 is on page 1 at in-page index 3, which is column 3, row 0. Its
            // left edge is one width plus padding plus 3 cell widths.
            int page = cell / (COLUMNS * ROWS);
            int inPage = cell % (COLUMNS * ROWS);
            int left = page * getWidth() + getPaddingLeft() + (inPage % COLUMNS) * cellWidth();
            int top = getPaddingTop() + (inPage / COLUMNS) * cellHeight();
            child.layout(left, top, left + cellWidth(), top + cellHeight());
        }
    }

    // bringToFront moves a dragged view to the end, so positions come from the adapter order.
    private int positionOf(View child) {
        Object tag = child.getTag();
        if (adapter != null && tag != null) {
            for (int i = 0; i < adapter.getCount(); i++) {
                // Compares by identity, so a child's tag must be the very object the adapter
                // returns for it. The search is linear, so a full layout costs about n squared
                // comparisons.
                if (adapter.getItem(i) == tag) {
                    return i;
                }
            }
        }
        // When there is no adapter or no tag match, the child's index stands in for its position,
        // and that index shifts after bringToFront.
        return indexOfChild(child);
    }

    private int pageCount() {
        // Rounds the child count up to whole pages, with a minimum of 1; for example 21 children
        // give 2 pages and 0 children give 1.
        return Math.max(1, (getChildCount() + COLUMNS * ROWS - 1) / (COLUMNS * ROWS));
    }

    /** Scrolls to the page, kept within the pages there are. */
    public void snapToPage(int page) {
        // Clamps the page; for example, with 2 pages, a request for page 5 becomes page 1 and a
        // request for page -1 becomes page 0.
        currentPage = Math.max(0, Math.min(page, pageCount() - 1));
        // Scrolls from the current offset to the target page's left edge over 300 ms; the frames
        // come from computeScroll.
        scroller.startScroll(getScrollX(), 0, currentPage * getWidth() - getScrollX(), 0, 300);
        invalidate();
    }

    @Override
    public void computeScroll() {
        // Called while drawing; it keeps requesting frames until the Scroller reports that it has
        // finished.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            postInvalidateOnAnimation();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            downScrollX = getScrollX();
            // Each new gesture starts IDLE. A long press later in the same gesture can switch the
            // state to DRAGGING, and the next event is then intercepted.
            state = DragState.IDLE;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && state == DragState.IDLE
                && Math.abs(ev.getX() - downX) > touchSlop) {
            state = DragState.SCROLLING;
        }
        // Returning true takes the rest of the gesture away from the children.
        return state != DragState.IDLE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Consuming the down event makes the following events of the gesture arrive here.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (state == DragState.DRAGGING) {
                    View child = getChildAt(getChildCount() - 1);
                    // The offset is relative to the down point, so the view shifts by exactly the
                    // finger's travel.
                    child.setTranslationX(ev.getX() - downX);
                    child.setTranslationY(ev.getY() - downY);
                } else {
                    // Dragging the finger left increases scrollX; for example, a start at scroll 0
                    // with the finger 200 px to the left gives scrollX 200.
                    scrollTo(downScrollX - (int) (ev.getX() - downX), 0);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (state == DragState.DRAGGING) {
                    // Adding scrollX turns the view coordinate into a content coordinate across
                    // pages.
                    drop(ev.getX() + getScrollX(), ev.getY());
                } else {
                    // A swipe of a sixth of the width turns the page.
                    int moved = getScrollX() - currentPage * getWidth();
                    // For example, with a width of 1080 on page 0, scrollX 200 gives moved 200,
                    // which is more than 180, so the pager goes to page 1. At scrollX 150 it snaps
                    // back. A cancel is treated like a release.
                    snapToPage(currentPage + (Math.abs(moved) > getWidth() / 6 ? Integer.signum(moved) : 0));
                }
                state = DragState.IDLE;
                return true;
        }
        return false;
    }

    // Puts the dragged item into the cell under (x, y) and reports the move.
    private void drop(float x, float y) {
        View child = getChildAt(getChildCount() - 1);
        child.setTranslationX(0);
        child.setTranslationY(0);
        child.setScaleX(1f);
        child.setScaleY(1f);
        // For example, with a width of 1080, content x 1500 lies on page 1 at 420 px into the
        // page.
        int page = (int) (x / getWidth());
        // Clamped to columns 0 to 3, so a drop in the padding still lands on an edge cell.
        int column = Math.max(0, Math.min(COLUMNS - 1, (int) ((x - page * getWidth() - getPaddingLeft()) / cellWidth())));
        int row = Math.max(0, Math.min(ROWS - 1, (int) ((y - getPaddingTop()) / cellHeight())));
        // For example, page 0, row 2, column 1 gives cell 9. The cell is capped at the last item,
        // so a drop on an empty cell targets the end. The adapter must be set here.
        int target = Math.min(adapter.getCount() - 1, page * COLUMNS * ROWS + row * COLUMNS + column);
        int from = dragged;
        dragged = -1;
        // Dropping an item on its own cell reports nothing.
        if (target != from && actionHolder != null) {
            actionHolder.onRearrange(from, target);
        }
        // The new layout puts every child, the dropped one included, back into the cell given by
        // the adapter's current order.
        requestLayout();
    }
}
