/*
 * Lazily picks black or white for icons against the system wallpaper and keeps the pick in one
 * process-wide instance. cached stays null until the first iconColor call. Setting it back to null
 * makes the next call read the wallpaper colours again.
 */
package com.weather.widget;

import android.app.WallpaperColors;
import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Color;

/** Caches the icon colour that reads well on the current wallpaper; cleared when it changes. */
public final class WeatherWallpaperCache {
    private static final WeatherWallpaperCache INSTANCE = new WeatherWallpaperCache();
    public Integer cached;

    public static WeatherWallpaperCache getInstance() {
        return INSTANCE;
    }

    public int iconColor(Context context) {
        if (cached == null) {
            WallpaperColors colors = WallpaperManager.getInstance(context).getWallpaperColors(WallpaperManager.FLAG_SYSTEM);
            // A wallpaper hinting that it supports dark text gives black; null colours, or no such
            // hint, give white.
            boolean light = colors != null && (colors.getColorHints() & WallpaperColors.HINT_SUPPORTS_DARK_TEXT) != 0;
            cached = light ? Color.BLACK : Color.WHITE;
        }
        return cached;
    }
}
