package com.welrovan.os14.launcher;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;

/** The home screen's pages, each a CellLayout of app icons. */
public class Workspace extends PagedView {

    public Workspace(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The item containers of every page. */
    public ArrayList<ShortcutAndWidgetContainer> getAllShortcutAndWidgetContainers() {
        ArrayList<ShortcutAndWidgetContainer> containers = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            containers.add(((CellLayout) getChildAt(i)).mShortcutsAndWidgets);
        }
        return containers;
    }
}
