/*
 * Keeps the pager's children in step with its adapter. A change removes every view and adds a
 * freshly built view for each item, in adapter order. An invalidation empties the pager and snaps
 * back to page 0.
 */
package com.welrovan.os14.draggablegridviewpager;

import android.database.DataSetObserver;

/** Rebuilds the pager's item views when its adapter's data changes. */
public final class PagerDataObserver extends DataSetObserver {
    private final DraggableGridViewPager pager;

    public PagerDataObserver(DraggableGridViewPager pager) {
        this.pager = pager;
    }

    @Override
    public void onChanged() {
        pager.removeAllViews();
        for (int i = 0; i < pager.adapter.getCount(); i++) {
            pager.addView(pager.adapter.getView(i, null, pager));
        }
    }

    @Override
    public void onInvalidated() {
        pager.removeAllViews();
        pager.snapToPage(0);
    }
}
