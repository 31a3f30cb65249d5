package com.android.billingclient.api;

import android.content.Context;
import android.graphics.Point;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.Display;

/**
 * Builds the theme provider's uris. c is the provider as installed, null when it is not. The
 * shared instance g() measures the screen.
 */
public final class c_2 {
    private static c_2 instance;
    public final Object c;
    public final String authority;

    public c_2(Context context, String authority) {
        this.authority = authority;
        this.c = context.getPackageManager().resolveContentProvider(authority, 0);
    }

    private c_2() {
        this.authority = null;
        this.c = null;
    }

    /**
     * The uri of one setting, e.g. content://authority/color_cfg.
     */
    public Uri j(String key) {
        return new Uri.Builder().scheme("content").authority(authority).appendPath(key).build();
    }

    public static c_2 g() {
        if (instance == null) {
            instance = new c_2();
        }
        return instance;
    }

    /** The full size of the display in pixels, portrait first. */
    public Point i(Display display) {
        Point size = new Point();
        display.getRealSize(size);
        return new Point(Math.min(size.x, size.y), Math.max(size.x, size.y));
    }

    /** Height over width of the screen. */
    public float h(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return (float) Math.max(metrics.widthPixels, metrics.heightPixels) / Math.min(metrics.widthPixels, metrics.heightPixels);
    }
}
