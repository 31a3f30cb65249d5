package com.welrovan.os14.launcher;

import android.view.View;

/** Visits items in PagedView.mapOverItems; returning true stops the visit. */
public interface ItemOperator {

    boolean evaluate(ItemInfo info, View view, View parent);
}
