/*
 * Wraps one preview reference, typed as Object and fixed at construction.
 */
package com.bumptech.glide.manager;

/** Holds the live wallpaper preview a deferred apply works on. */
public final class WallpaperPreviewHolder {
    public final Object preview;

    public WallpaperPreviewHolder(Object preview) {
        this.preview = preview;
    }
}
