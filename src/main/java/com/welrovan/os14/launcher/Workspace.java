package com.welrovan.os14.launcher;

import android.content.Context;
import android.util.AttributeSet;

/** The home screen's pages, each a CellLayout of app icons. */
public class Workspace extends PagedView {

    public Workspace(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
