/*
 * A single callback for the wallpaper colours result, which may be null.
 */
package preview;

import com.android.wallpaper.util.WallpaperColorWrap;

/** Receives the wallpaper's colours; null when unknown. */
public interface WallpaperColorsListener {
    void onColorsLoaded(WallpaperColorWrap colors);
}
