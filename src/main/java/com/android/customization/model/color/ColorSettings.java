/*
 * Answers whether theme colouring is on by reading the color_enabled flag through
 * WallpaperDbAccess, the same key EnableTask writes.
 */
package com.android.customization.model.color;

import com.android.wallpaper.module.WallpaperDbAccess;

/**
 * Reads whether theme colouring is applied.
 */
public final class ColorSettings {
    public final WallpaperDbAccess access;

    public ColorSettings(WallpaperDbAccess access) {
        this.access = access;
    }

    public boolean isColorEnabled() {
        return access.readFlag("color_enabled");
    }
}
