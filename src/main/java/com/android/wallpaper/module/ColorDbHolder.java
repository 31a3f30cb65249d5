/*
 * Stores a Context and an int kind exactly as given, with no checks on either.
 */
package com.android.wallpaper.module;

import android.content.Context;

/**
 * The wallpaper module's colour store of the given kind, created once by LazyModuleFactory.
 */
public final class ColorDbHolder {
    public final Context context;
    public final int kind;

    public ColorDbHolder(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }
}
