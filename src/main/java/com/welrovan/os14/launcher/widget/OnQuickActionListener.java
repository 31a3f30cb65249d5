/*
 * A single-method callback passing the view, the clicked action's id and an untyped data object.
 */
package com.welrovan.os14.launcher.widget;

import android.view.View;

/** Told which of a quick-action popup's actions was clicked, for which view. */
public interface OnQuickActionListener {

    void onActionClick(View view, int actionId, Object data);
}
