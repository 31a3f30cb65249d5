package themestore;

import android.app.WallpaperManager;
import android.os.AsyncTask;

import com.welrovan.theme.store.WallpaperCropperActivity;

import java.io.IOException;
import java.io.InputStream;

/** Sets the cropper's image as wallpaper: target 1 home, 2 lock, 3 both. */
public class CropWallpaperTask extends AsyncTask<Void, Void, Boolean> {
    private final WallpaperCropperActivity activity;
    private final Listener listener;
    private final int target;

    public interface Listener {
        void onWallpaperSet(boolean success);
    }

    public CropWallpaperTask(WallpaperCropperActivity activity, Listener listener, int target) {
        this.activity = activity;
        this.listener = listener;
        this.target = target;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        try (InputStream in = activity.getContentResolver().openInputStream(activity.imageUri)) {
            WallpaperManager.getInstance(activity).setStream(in, null, true, target);
            return true;
        } catch (IOException | RuntimeException e) {
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean success) {
        listener.onWallpaperSet(success);
    }
}
