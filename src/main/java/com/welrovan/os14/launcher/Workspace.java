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

    /** The pages grow back to full size; page is the one to show then, -1 for the current one. */
    public void exitOverviewMode(int page, boolean animate) {
        if (page >= 0) {
            snapToPage(page);
        }
        if (animate) {
            animate().scaleX(1.0f).scaleY(1.0f).setDuration(300).start();
        } else {
            setScaleX(1.0f);
            setScaleY(1.0f);
        }
    }
}
