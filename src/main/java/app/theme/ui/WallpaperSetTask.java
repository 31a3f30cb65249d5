/*
 * Sets a wallpaper from an image file on a background thread. doInBackground decodes the file,
 * crops it to the suggested wallpaper size and applies it, then saves the suggested dimensions;
 * onPostExecute notifies the activity. The activity is held weakly so the task does not keep it
 * alive, and each step stops if the activity is gone or finishing.
 */
package app.theme.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.os.AsyncTask;
import android.view.WindowManager;

import com.welrovan.theme.store.ThemeDownloadActivity;
import com.welrovan.theme.store.util.WallpaperUtils;

import java.lang.ref.WeakReference;

public final class WallpaperSetTask extends AsyncTask<String, Void, Void> {
    public final WeakReference<ThemeDownloadActivity> activityRef;

    public WallpaperSetTask(ThemeDownloadActivity activity) {
        activityRef = new WeakReference<>(activity);
    }

    @Override
    public Void doInBackground(String... paths) {
        ThemeDownloadActivity activity = activityRef.get();
        if (activity == null || activity.isFinishing()) {
            return null;
        }

        // Only the first path is used; an empty argument array throws
        // ArrayIndexOutOfBoundsException.
        String path = paths[0];

        Bitmap bitmap = null;
        try {
            // Decoding failures, including OutOfMemoryError, are swallowed and leave bitmap null,
            // which ends the task without setting anything.
            bitmap = BitmapFactory.decodeFile(path);
        } catch (OutOfMemoryError | Exception ignored) {
        }

        if (bitmap == null) {
            return null;
        }

        Resources resources = activity.getResources();
        WindowManager windowManager =
                (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);

        PointF suggested_point = WallpaperUtils.getWallpaperSuggest(resources, windowManager);

        Bitmap converted = WallpaperUtils.cropWallpaperBitmap(
                bitmap, suggested_point, null
        );

        WallpaperUtils.realSetWallpaper(activity, converted, suggested_point);
        WallpaperUtils.saveSpecialSuggestWallpaperDimension(activity, path, suggested_point);
        WallpaperUtils.saveSuggestWallpaperDimension(activity);
        return null;
    }

    @Override
    public void onPostExecute(Void unused) {
        ThemeDownloadActivity activity = activityRef.get();
        // This runs even when doInBackground returned early, so onWallpaperApplied is called
        // whenever the activity is still alive, whether or not a wallpaper was set.
        if (activity != null && !activity.isFinishing()) {

            activity.onWallpaperApplied();

            super.onPostExecute(unused);
        }
    }
}
