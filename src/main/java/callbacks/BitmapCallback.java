/*
 * A bitmap receiver that is also a wallpaperhelper.BitmapCallback, so one object can serve
 * wherever either type is expected.
 */
package callbacks;

import android.graphics.Bitmap;

/** Receives a loaded bitmap; the same receiver wallpaperhelper.BitmapCallback names (DispatchTask 2 hands it on). */
public interface BitmapCallback extends wallpaperhelper.BitmapCallback {
    void onBitmapLoaded(Bitmap bitmap);
}
