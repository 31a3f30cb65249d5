package com.facebook.ads;

import android.view.View;

/** The app's view refresh task, chosen by type (25: a clock face redraws with the time). */
public final class e_2 implements Runnable {
    public final Object target;
    public final int type;

    public e_2(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void run() {
        if (type == 25) {
            ((View) target).invalidate();
        }
    }
}
