/*
 * Single-method callback taking a bitmap.
 */
package wallpaperhelper;

import android.graphics.Bitmap;

/** Receives a wallpaper bitmap once it is ready. */
public interface BitmapCallback {
    void onBitmapLoaded(Bitmap bitmap);
}
