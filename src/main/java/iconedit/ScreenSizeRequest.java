/*
 * Wraps the picker fragment so whoever handles the request can reach it.
 */
package iconedit;

import app.iconedit.WallpaperPickerFragment;

/** A request for the screen size the fragment's wallpaper is fitted to. */
public class ScreenSizeRequest {
    public final WallpaperPickerFragment fragment;

    public ScreenSizeRequest(WallpaperPickerFragment fragment) {
        this.fragment = fragment;
    }
}
