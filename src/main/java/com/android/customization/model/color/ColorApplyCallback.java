/*
 * Turns a write result into a ColorRefreshRunnable posted to the main thread. The runnable carries
 * this callback, the success flag, and the target and previous sections.
 */
package com.android.customization.model.color;

import android.os.Handler;
import android.os.Looper;

/**
 * Redraws the picker's sections on the main thread once a selection is written.
 */
public final class ColorApplyCallback implements ApplyCallback {
    public final ColorPickerPresenter refreshState;
    public final ResultCallback target;
    public final ResultCallback previous;

    public ColorApplyCallback(ColorPickerPresenter refreshState, ResultCallback target, ResultCallback previous) {
        this.refreshState = refreshState;
        this.target = target;
        this.previous = previous;
    }

    @Override
    public void onSuccess() {
        // A new main-looper Handler is made per call, so the refresh runs on the main thread
        // whichever thread reports the result.
        new Handler(Looper.getMainLooper()).post(new ColorRefreshRunnable(this, true, target, previous));
    }

    @Override
    public void onFailure() {
        new Handler(Looper.getMainLooper()).post(new ColorRefreshRunnable(this, false, target, previous));
    }
}
