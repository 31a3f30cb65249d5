package com.welrovan.os14.launcher;

import android.content.Context;
import android.util.AttributeSet;

/** The home screen's pages, each a CellLayout of app icons. */
public class Workspace extends PagedView {

    public Workspace(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The pages shrink to show them all side by side; animate slides them there. */
    public void enterOverviewMode(boolean animate) {
        float scale = 0.7f;
        if (animate) {
            animate().scaleX(scale).scaleY(scale).setDuration(300).start();
        } else {
            setScaleX(scale);
            setScaleY(scale);
        }
    }
}
