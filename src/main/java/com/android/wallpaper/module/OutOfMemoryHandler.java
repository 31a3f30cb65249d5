/*
 * Single-method callback taking the OutOfMemoryError that ended a bitmap job; ScaledBitmapCallback
 * extends it.
 */
package com.android.wallpaper.module;

/**
 * Told when a bitmap job ran out of memory.
 */
public interface OutOfMemoryHandler {
    void handleOutOfMemory(OutOfMemoryError error);
}
