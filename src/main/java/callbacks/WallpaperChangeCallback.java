package callbacks;

import android.graphics.Point;

/** Told the screen size once it is known, to fit the wallpaper preview to it. */
public interface WallpaperChangeCallback {
    void onScreenSizeLoaded(Point size);
}
