/*
 * Consumes every long click on a grid item by returning true, so no other long-click handling
 * follows.
 */
package com.welrovan.os14.draggablegridviewpager;

import android.view.View;
import android.widget.AdapterView;

public final class GridItemLongClickListener implements AdapterView.OnItemLongClickListener {
    @Override
    public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        return true;
    }
}
