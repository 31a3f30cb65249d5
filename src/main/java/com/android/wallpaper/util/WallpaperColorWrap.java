package com.android.wallpaper.util;

import android.app.WallpaperColors;
import android.graphics.drawable.Drawable;

/** The colours of a wallpaper; icons adapt their colours to the home and lock ones. */
public class WallpaperColorWrap {
    public static WallpaperColorWrap homeColors;
    public static WallpaperColorWrap lockColors;
    public final WallpaperColors colors;

    public WallpaperColorWrap(WallpaperColors colors) {
        this.colors = colors;
    }

    public static WallpaperColorWrap extractColors(Drawable drawable) {
        return new WallpaperColorWrap(WallpaperColors.fromDrawable(drawable));
    }
}
