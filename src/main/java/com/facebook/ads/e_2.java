package com.facebook.ads;

import android.view.View;

/** The app's view refresh task, chosen by type (25: a clock face redraws with the time). */
public final class e_2 implements Runnable {
    public final Object target;
    public final int kind;

    public e_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 25) {
            ((View) target).invalidate();
        }
    }
}
