package com.android.wallpaper.util;

/** The wallpaper's colour hints; bit 1 means dark text reads well on it. */
public class WallpaperColorWrap {
    private final int colorHints;

    public WallpaperColorWrap(int colorHints) {
        this.colorHints = colorHints;
    }

    public int getColorHints() {
        return colorHints;
    }
}
