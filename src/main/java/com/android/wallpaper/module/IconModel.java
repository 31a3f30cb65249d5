/*
 * Holds a Context. Its static load extracts a wallpaper asset's colours without blocking the main
 * thread.
 */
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

    /** Reads the colours of the asset's picture off the main thread and hands them to the listener on it. */
    public static void load(android.app.Activity activity, app.iconedit.WallpaperAsset asset,
            preview.WallpaperColorsListener listener) {
        // The Handler is made on the calling thread but bound to the main looper, so the listener
        // always runs on the main thread, whatever thread the decode calls back on.
        android.os.Handler main = new android.os.Handler(android.os.Looper.getMainLooper());
        // The decode is asked for 256 by 256. A null bitmap is passed on as null colours, so
        // listeners must handle null.
        new Thread(() -> asset.decodeBitmap(256, 256, bitmap -> main.post(() -> listener.onColorsLoaded(
                bitmap == null ? null : new com.android.wallpaper.util.WallpaperColorWrap(
                        android.app.WallpaperColors.fromBitmap(bitmap)))))).start();
    }
}
