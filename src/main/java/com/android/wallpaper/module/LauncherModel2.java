/*
 * Holds only the Context it was built with and has no behaviour of its own.
 */
package com.android.wallpaper.module;

import android.content.Context;

/**
 * App-wide LauncherModel2 singleton, created once by LazyModuleFactory on the application context.
 */
public final class LauncherModel2 {
    public final Context context;

    public LauncherModel2(Context context) {
        this.context = context;
    }
}
