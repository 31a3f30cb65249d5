package customization;

import com.android.wallpaper.util.WallpaperColorWrap;

/**
 * Told the wallpaper colours once they are loaded and applied, or the error that stopped it.
 */
public interface IconLoadCallback {
    void onLoaded(WallpaperColorWrap colors);

    void onError(Throwable error);
}
