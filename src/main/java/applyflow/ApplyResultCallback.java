/*
 * When the setter reports a destination, decodes the fragment's wallpaper at screen size on a new
 * thread and saves it through setter.persister. After saving, it posts applyIconSettings to the
 * main thread if the fragment is still attached. A failed save only logs.
 */
package applyflow;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.iconedit.IconSettingsFragment;
import app.iconedit.WallpaperAsset;
import com.android.wallpaper.module.WallpaperDestinationSetter;

/**
 * Kind 9: sets the fragment's recommended wallpaper through the setter, then applies the icon
 * settings on the main thread once it is set.
 */
public final class ApplyResultCallback {
    public final IconSettingsFragment fragment;
    public final WallpaperDestinationSetter setter;
    public final int kind;
    public final boolean isLiveWallpaper;

    public ApplyResultCallback(IconSettingsFragment fragment, WallpaperDestinationSetter setter, int kind, boolean isLiveWallpaper) {
        this.fragment = fragment;
        this.setter = setter;
        this.kind = kind;
        this.isLiveWallpaper = isLiveWallpaper;
    }

    /** The setter chose where the wallpaper goes. */
    public void onDestinationSelected(int destination) {
        WallpaperAsset wallpaper = fragment.wallpaperModel.wallpaper;
        // Screen size is read on the calling thread, before the worker thread starts, and is
        // passed as the decode size; e.g. a 1080 by 2340 screen passes 1080 and 2340.
        android.util.DisplayMetrics metrics = fragment.getResources().getDisplayMetrics();
        // A handler on the main looper, so the post below runs on the UI thread whichever thread
        // the decode callback arrives on.
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> wallpaper.decodeBitmap(metrics.widthPixels, metrics.heightPixels, bitmap -> {
            try {
                setter.persister.setWallpaper(bitmap, null, 0, 0, null, null);
                main.post(() -> {
                    // The fragment may have been detached while decoding and saving; in that case
                    // the icon settings are skipped.
                    if (fragment.isAdded()) {
                        fragment.applyIconSettings();
                    }
                });
            } catch (Exception e) {
                // Any exception while saving is only logged, and the icon settings are then not
                // applied.
                Log.w("ApplyResultCallback", "wallpaper not set", e);
            }
        })).start();
    }
}
