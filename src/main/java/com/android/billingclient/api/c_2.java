package com.android.billingclient.api;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.Display;

/** Screen size helper (the app's own, under a library package name). */
public final class c_2 {
    private static c_2 instance;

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
