/*
 * Holds only the Context it was built with and adds no behaviour of its own.
 */
package com.android.wallpaper.module;

import android.content.Context;

/**
 * App-wide FileModel singleton, created once by LazyModuleFactory on the application context.
 */
public final class FileModel {
    public final Context context;

    public FileModel(Context context) {
        this.context = context;
    }
}
