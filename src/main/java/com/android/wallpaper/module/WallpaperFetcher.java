/*
 * Holds the context it was given; it has no other state and no methods of its own.
 */
package com.android.wallpaper.module;

import android.content.Context;

/**
 * Fetches wallpapers for the picker; one per application, from the module factory.
 */
public final class WallpaperFetcher {
    public final Context context;

    public WallpaperFetcher(Context context) {
        this.context = context;
    }
}
