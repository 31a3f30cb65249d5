package com.welrovan.os14.launcher;

import android.content.Context;

/**
 * Action 0 expects a SearchRingCellLayoutRef target and a SearchRingView extra, which is removed from the
 * shortcuts-and-widgets layer. Other actions expect an IconCache target and a Context extra,
 * passed to refreshCache in the order context, cache.
 */
public final class CellViewRemoveTask implements Runnable {
    public final int action;
    public final Object extra;
    public final Object target;

    public CellViewRemoveTask(int action, Object target, Object extra) {
        this.action = action;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                ((CellLayout) ((SearchRingCellLayoutRef) this.target).cellLayout).mShortcutsAndWidgets.removeView((SearchRingView) this.extra);
                return;
            default:
                IconCache iconCache = (IconCache) this.target;
                IconCache.refreshCache((Context) this.extra, iconCache);
                return;
        }
    }
}
