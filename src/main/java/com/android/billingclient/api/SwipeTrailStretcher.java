/*
 * On run, resizes a TeachingView's swipe trail so its height spans from 80 dp down to the swipe
 * image's current vertical offset. target and metrics are cast when used.
 */
package com.android.billingclient.api;

import android.util.DisplayMetrics;
import android.view.ViewGroup;

import com.welrovan.os14.blurfilter.TeachingView;

/** The app's own runnable (not Play Billing). Kind 5: stretches the swipe trail up to the moving finger image. */
public final class SwipeTrailStretcher implements Runnable {
    public final Object target;
    public final Object metrics;
    public final int kind;
    public final boolean flag;

    public SwipeTrailStretcher(Object target, Object metrics, int kind, boolean flag) {
        this.target = target;
        this.metrics = metrics;
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public void run() {
        TeachingView view = (TeachingView) target;
        // The trail starts where the image started (80 dp down) and ends where the image is now.
        float start = ((DisplayMetrics) metrics).density * 80.0f;
        ViewGroup.LayoutParams params = view.swipeTrail.getLayoutParams();
        // Clamped to at least 1 px, so an image at or past the start never gives a zero or
        // negative height.
        params.height = Math.max(1, (int) (start - view.swipeImage.getTranslationY()));
        // Setting the params back requests a new layout at the new height.
        view.swipeTrail.setLayoutParams(params);
    }
}
