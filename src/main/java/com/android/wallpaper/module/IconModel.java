package com.android.wallpaper.module;

import android.content.Context;

/**
 * App-wide IconModel singleton, created once by LazyModuleFactory on the application context.
 */
public final class IconModel {
    public final Context context;

    public IconModel(Context context) {
        this.context = context;
    }
}
