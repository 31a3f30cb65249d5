/*
 * Single no-argument callback interface.
 */
package widget;

/** Told when the wallpaper has changed. */
public interface OnWallpaperUpdatedListener {
    void onWallpaperUpdated();
}
