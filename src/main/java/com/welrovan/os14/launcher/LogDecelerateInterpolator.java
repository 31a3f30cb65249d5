/*
 * Maps animation time from 0 to 1 onto progress along an exponential curve that ends at exactly 1.
 */
package com.welrovan.os14.launcher;

import android.animation.TimeInterpolator;

/** Decelerates logarithmically: fast at first, slowing to a stop; a larger base slows sooner. */
public class LogDecelerateInterpolator implements TimeInterpolator {
    private final float base;
    private final float scale;

    public LogDecelerateInterpolator(int base) {
        this.base = base;
        // scale makes t=1 give 1. For base 2, 1-2^-1 is 0.5 and scale is 2, so t=0.5 gives
        // (1-0.707)*2, about 0.586. base must be above 1, because base 1 makes the denominator
        // zero.
        this.scale = 1.0f / (1.0f - (float) Math.pow(base, -1.0f));
    }

    @Override
    public float getInterpolation(float t) {
        return (1.0f - (float) Math.pow(base, -t)) * scale;
    }
}
