/*
 * Keeps a context to query the display's real size.
 */
package wallpaperhelper;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

/** Finds the part of the wallpaper that a screen region covers. */
public class WallpaperRegionHelper {
    public final Context context;

    public WallpaperRegionHelper(Context context) {
        this.context = context;
    }

    public Point getScreenSize() {
        Point size = new Point();
        // getRealSize gives the full display in pixels, system bars included, unlike getSize.
        context.getSystemService(WindowManager.class).getDefaultDisplay().getRealSize(size);
        return size;
    }
}
