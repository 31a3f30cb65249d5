/*
 * Holds the context it was given; it has no other state and no methods of its own.
 */
package com.android.wallpaper.module;

import android.content.Context;

/**
 * App-wide WallpaperStore singleton, created once by LazyModuleFactory on the application context.
 */
public final class WallpaperStore {
    public final Context context;

    public WallpaperStore(Context context) {
        this.context = context;
    }
}
