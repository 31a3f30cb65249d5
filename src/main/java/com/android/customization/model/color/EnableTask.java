/*
 * A Runnable that stores the color_enabled flag through WallpaperDbAccess when run, so a caller
 * can hand the write to another thread. ColorSettings reads the same key.
 */
package com.android.customization.model.color;

import com.android.wallpaper.module.WallpaperDbAccess;

/**
 * Writes the applied colour-enabled flag off the caller's thread. Kind 2 is that flag.
 */
public final class EnableTask implements Runnable {
    public final WallpaperDbAccess access;
    public final boolean enabled;
    public final int kind;

    public EnableTask(WallpaperDbAccess access, boolean enabled, int kind) {
        this.access = access;
        this.enabled = enabled;
        this.kind = kind;
    }

    @Override
    public void run() {
        access.writeFlag("color_enabled", enabled);
    }
}
