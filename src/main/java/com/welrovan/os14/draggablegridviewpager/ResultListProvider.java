/*
 * An item-click listener whose callback is empty, so a tap on a grid item it is attached to has no
 * effect.
 */
package com.welrovan.os14.draggablegridviewpager;

import android.view.View;
import android.widget.AdapterView;

/** The sort screen's item-tap listener: a tap does nothing there, apps are moved by dragging. */
public final class ResultListProvider implements AdapterView.OnItemClickListener {

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps are ignored on the sort screen.
    }
}
