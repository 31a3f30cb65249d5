/*
 * Reads the lock-screen wallpaper file through WallpaperManager, decodes it into a drawable, and
 * turns every failure into null.
 */
package compat;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.ParcelFileDescriptor;

import java.io.IOException;

public final class WallpaperCompat {
    private WallpaperCompat() {
    }

    /** The lock screen's own wallpaper, or null when it shows the home wallpaper. */
    public static Drawable getLockDrawable(WallpaperManager manager) {
        // try-with-resources closes the descriptor after decoding, on every return path.
        try (ParcelFileDescriptor fd = manager.getWallpaperFile(WallpaperManager.FLAG_LOCK)) {
            if (fd == null) {
                return null;
            }
            Bitmap bitmap = BitmapFactory.decodeFileDescriptor(fd.getFileDescriptor());
            return bitmap == null ? null : new BitmapDrawable(null, bitmap);
        } catch (IOException | SecurityException e) {
            return null;
        }
    }
}
