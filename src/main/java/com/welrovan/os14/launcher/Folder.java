package com.welrovan.os14.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

/** An open folder: its items on a grid. */
public class Folder extends CellLayout {
    public Folder(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The item views row by row, each row from left to right. */
    public ArrayList<View> getItemsInReadingOrder() {
        ArrayList<View> items = new ArrayList<>();
        for (int i = 0; i < mShortcutsAndWidgets.getChildCount(); i++) {
            items.add(mShortcutsAndWidgets.getChildAt(i));
        }
        items.sort((a, b) -> {
            LayoutParams pa = (LayoutParams) a.getLayoutParams();
            LayoutParams pb = (LayoutParams) b.getLayoutParams();
            return pa.cellY != pb.cellY ? pa.cellY - pb.cellY : pa.cellX - pb.cellX;
        });
        return items;
    }
}
