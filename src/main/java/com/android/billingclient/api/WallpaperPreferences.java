/*
 * Reads wallpaper settings from the app's private "wallpaper" preferences file; getAttributions
 * collects the home wallpaper's numbered attribution lines.
 */
package com.android.billingclient.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * The wallpaper preferences: the home wallpaper's presentation mode, attributions, action and
 * collection, and the Context they belong to.
 */
public final class WallpaperPreferences {
    public final SharedPreferences sharedPreferences;
    public final Context context;

    public WallpaperPreferences(Context context) {
        this.context = context;
        // Opened once at construction; MODE_PRIVATE keeps the file to this app.
        this.sharedPreferences = context.getSharedPreferences("wallpaper", Context.MODE_PRIVATE);
    }

    /**
     * The stored attribution lines of the home wallpaper, in order, skipping unset ones.
     */
    public List getAttributions() {
        ArrayList<String> attributions = new ArrayList<>();
        for (int line = 1; line <= 3; line++) {
            String text = sharedPreferences.getString("home_wallpaper_attribution_line_" + line, null);
            if (text != null) {
                attributions.add(text);
            }
        }
        return attributions;
    }
}
