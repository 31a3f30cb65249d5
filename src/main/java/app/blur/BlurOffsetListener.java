/*
 * Callback for blur users about wallpaper offset changes and wallpaper replacement.
 */
package app.blur;

public interface BlurOffsetListener {
    void onOffsetChanged(float f);

    void onWallpaperChanged();
}
