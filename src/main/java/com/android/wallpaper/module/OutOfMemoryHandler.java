package com.android.wallpaper.module;

/** Told when a bitmap could not be made for lack of memory. */
public interface OutOfMemoryHandler {
    void handleOutOfMemory(OutOfMemoryError error);
}
