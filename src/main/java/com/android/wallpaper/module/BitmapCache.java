/*
 * An LruCache whose size is counted in entries, because sizeOf is not overridden. A maxEntries of
 * 20 keeps 20 bitmaps whatever their byte size.
 */
package com.android.wallpaper.module;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * A bitmap cache holding at most maxEntries bitmaps.
 */
public final class BitmapCache extends LruCache<String, Bitmap> {
    public BitmapCache(int maxEntries) {
        super(maxEntries);
    }
}
