/*
 * A single callback that delivers the screen size, or null, for a wallpaper preview.
 */
package callbacks;

import android.graphics.Point;

/** Receives the screen size a wallpaper preview is fitted to; null when it is unknown. */
public interface WallpaperChangeCallback {
    void onScreenSizeLoaded(Point size);
}
