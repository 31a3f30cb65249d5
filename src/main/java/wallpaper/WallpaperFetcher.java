/*
 * A static flag, set once at class load, for SDK_INT 17 or later.
 */
package wallpaper;

import android.os.Build;

/** Whether this device can blur: RenderScript's blur intrinsic came with API 17. */
public final class WallpaperFetcher {
    public static boolean blurSupported = Build.VERSION.SDK_INT >= 17;
}
