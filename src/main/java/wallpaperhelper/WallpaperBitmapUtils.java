/*
 * Null-tolerant delivery of a bitmap to a callback.
 */
package wallpaperhelper;

import android.graphics.Bitmap;

public final class WallpaperBitmapUtils {
    private WallpaperBitmapUtils() {
    }

    /** Hands the bitmap to the callback, if there is one. */
    public static void deliverBitmap(BitmapCallback callback, Bitmap bitmap) {
        // A null callback drops the bitmap without error.
        if (callback != null) {
            callback.onBitmapLoaded(bitmap);
        }
    }
}
