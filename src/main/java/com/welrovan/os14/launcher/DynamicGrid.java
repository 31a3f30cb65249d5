/*
 * Converts density-independent sizes to whole pixels, rounding to the nearest: 33 dp at density
 * 1.5 is 49.5, which becomes 50.
 */
package com.welrovan.os14.launcher;

import android.util.DisplayMetrics;
import android.util.TypedValue;

/** Sizes of the launcher's grids. */
public class DynamicGrid {

    public static int pxFromDp(float dp, DisplayMetrics metrics) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics));
    }
}
