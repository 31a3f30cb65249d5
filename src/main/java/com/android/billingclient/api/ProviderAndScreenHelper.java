/*
 * Resolves a content provider by authority and builds content uris under it. It also gives screen
 * measures: the real size in portrait order and the long-to-short aspect ratio. The lazily created
 * shared instance has no authority and no provider.
 */
package com.android.billingclient.api;

import android.content.Context;
import android.content.pm.ProviderInfo;
import android.graphics.Point;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.Display;

/**
 * Builds the theme provider's uris. providerInfo is the provider as installed, null when it is
 * not. The shared instance getInstance() measures the screen.
 */
public final class ProviderAndScreenHelper {
    private static ProviderAndScreenHelper instance;
    public final ProviderInfo providerInfo;
    public final String authority;

    public ProviderAndScreenHelper(Context context, String authority) {
        this.authority = authority;
        // Looked up once, at construction, with flags 0.
        this.providerInfo = context.getPackageManager().resolveContentProvider(authority, 0);
    }

    private ProviderAndScreenHelper() {
        this.authority = null;
        this.providerInfo = null;
    }

    /**
     * The uri of one setting, e.g. content://authority/color_cfg.
     */
    public Uri settingUri(String key) {
        // appendPath encodes the key as a single segment, so a slash in the key does not add a
        // path level.
        return new Uri.Builder().scheme("content").authority(authority).appendPath(key).build();
    }

    public static ProviderAndScreenHelper getInstance() {
        if (instance == null) {
            instance = new ProviderAndScreenHelper();
        }
        return instance;
    }

    /** The full size of the display in pixels, portrait first. */
    public Point getPortraitSize(Display display) {
        Point size = new Point();
        display.getRealSize(size);
        // The real size includes the system bars; min and max put it in portrait order, e.g. 2340
        // by 1080 in landscape returns 1080 by 2340.
        return new Point(Math.min(size.x, size.y), Math.max(size.x, size.y));
    }

    /** Height over width of the screen. */
    public float getAspectRatio(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Divides the long side by the short side whatever the orientation, e.g. 1080 by 2340
        // gives about 2.17.
        return (float) Math.max(metrics.widthPixels, metrics.heightPixels) / Math.min(metrics.widthPixels, metrics.heightPixels);
    }
}
