/*
 * Wraps a drawable without changing it; drawing, bounds and state all pass through DrawableWrapper
 * to the wrapped drawable.
 */
package com.welrovan.os14.launcher.otherappscreateshortcut;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableWrapper;

/** Wraps another app's shortcut icon; its intrinsic size is the wrapped drawable's. */
public class FixedScaleDrawable extends DrawableWrapper {

    public FixedScaleDrawable(Drawable drawable) {
        super(drawable);
    }
}
