/*
 * Handles a tap in the wallpaper target list by starting a crop task for the dispatcher's cropper
 * activity.
 */
package themestore;

import android.content.DialogInterface;
import android.os.AsyncTask;

import com.welrovan.theme.store.WallpaperCropperActivity;

import app.launcher.callbacks.ClickDispatcher;

/** The chosen row of the wallpaper target list (home, lock, both) crops and sets the picture there. */
public final class WallpaperTargetClickListener implements DialogInterface.OnClickListener {
    public final ClickDispatcher dispatcher;

    public WallpaperTargetClickListener(ClickDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // dispatcher.target must be the cropper activity, or the cast throws.
        WallpaperCropperActivity activity = (WallpaperCropperActivity) dispatcher.target;
        // Rows 0, 1, 2 give WallpaperManager's FLAG_SYSTEM 1, FLAG_LOCK 2 and both 3.
        new CropWallpaperTask(activity, activity, which + 1).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
