package com.android.wallpaper.util;

import android.app.WallpaperColors;

import java.util.Objects;

/**
 * The colours of one wallpaper; equal when the wrapped colours are.
 */
public final class WallpaperColorWrap {
    public final WallpaperColors colors;

    public WallpaperColorWrap(WallpaperColors colors) {
        this.colors = colors;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof WallpaperColorWrap && Objects.equals(colors, ((WallpaperColorWrap) other).colors);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(colors);
    }
}
