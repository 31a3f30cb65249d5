/*
 * Adds onBitmapScaled for a successful result to the inherited handleOutOfMemory, so one object
 * receives either outcome.
 */
package com.android.wallpaper.module;

import android.graphics.Bitmap;

/**
 * Receives a bitmap scaled off the main thread, or the OutOfMemoryError that stopped it.
 */
public interface ScaledBitmapCallback extends OutOfMemoryHandler {
    void onBitmapScaled(Bitmap bitmap);
}
