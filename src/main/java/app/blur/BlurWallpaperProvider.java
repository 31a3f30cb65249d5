package app.blur;

import android.content.Context;
import android.graphics.Bitmap;

/** Keeps a blurred copy of the current wallpaper for the views drawn over it. */
public class BlurWallpaperProvider {
    private static BlurWallpaperProvider sInstance;
    public Bitmap blurredBitmap;

    public static synchronized BlurWallpaperProvider getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new BlurWallpaperProvider();
        }
        return sInstance;
    }

    /** Blurs the bitmap just handed in: shrunk to an eighth and scaled back up with filtering. */
    public void refresh() {
        Bitmap source = blurredBitmap;
        if (source == null) return;
        Bitmap small = Bitmap.createScaledBitmap(source, Math.max(1, source.getWidth() / 8), Math.max(1, source.getHeight() / 8), true);
        blurredBitmap = Bitmap.createScaledBitmap(small, source.getWidth(), source.getHeight(), true);
    }
}
