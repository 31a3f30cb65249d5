/*
 * Holds the context it was constructed with; it has no other state or behaviour.
 */
package com.android.wallpaper.module;

import android.content.Context;

/**
 * App-wide ThemeModel singleton, created once by LazyModuleFactory on the application context.
 */
public final class ThemeModel {
    public final Context context;

    public ThemeModel(Context context) {
        this.context = context;
    }
}
