/*
 * Turns a custom colour write result into a ColorRefreshTask posted to the main thread. The task
 * carries this callback, the success flag, and the target and previous sections.
 */
package com.android.customization.model.color;

import android.os.Handler;
import android.os.Looper;

/**
 * Redraws the picker's sections on the main thread once a custom colour is written.
 */
public final class CustomColorApplyCallback implements ApplyCallback {
    public final ColorSelectionListener listener;
    public final ResultCallback target;
    public final ResultCallback previous;

    public CustomColorApplyCallback(ColorSelectionListener listener, ResultCallback target, ResultCallback previous) {
        this.listener = listener;
        this.target = target;
        this.previous = previous;
    }

    @Override
    public void onSuccess() {
        // A new main-looper Handler per call moves the refresh onto the main thread, whatever
        // thread reported the write.
        new Handler(Looper.getMainLooper()).post(new ColorRefreshTask(this, true, target, previous));
    }

    @Override
    public void onFailure() {
        new Handler(Looper.getMainLooper()).post(new ColorRefreshTask(this, false, target, previous));
    }
}
