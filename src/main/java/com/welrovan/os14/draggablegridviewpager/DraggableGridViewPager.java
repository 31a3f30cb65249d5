package com.welrovan.os14.draggablegridviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A grid of app icons in pages that can be dragged between pages. */
public class DraggableGridViewPager extends FrameLayout {
    public static final DragState DEFAULT_DRAG_STATE = DragState.IDLE;

    public DraggableGridViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Scrolls so that page fills the view. */
    public void snapToPage(int page) {
        scrollTo(page * getWidth(), 0);
    }

    /** The adapter whose views fill the pages, and the observer that rebuilds them on changes. */
    public android.widget.Adapter adapter;
    public final PagerDataObserver dataSetObserver = new PagerDataObserver(this);
    public int currentPage;
    public android.widget.AdapterView.OnItemClickListener resultListProvider;
    public android.widget.AdapterView.OnItemLongClickListener itemLongClickListener;
    /** The holders.AtomicHolder told when an item is dragged to a new place. */
    public Object actionHolder;
}
