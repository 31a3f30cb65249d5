/*
 * Wraps an icon bitmap as a BitmapDrawable without a Resources object.
 */
package com.welrovan.os14.launcher;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

/** An app icon bitmap drawn as it is. */
public class FastBitmapDrawable extends BitmapDrawable {
    public FastBitmapDrawable(Bitmap bitmap) {
        super(null, bitmap);
    }
}
