/*
 * Sets a wallpaper from the crop screen off the main thread. It decodes only the image region the
 * cropper's view last drew, crops that region to the screen's shape and hands it to the wallpaper
 * manager for the chosen target. The listener hears success or failure on the main thread.
 */
package themestore;

import android.app.WallpaperManager;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.AsyncTask;

import com.android.photos.views.TiledImageView;
import com.welrovan.theme.store.WallpaperCropperActivity;
import com.welrovan.theme.store.util.WallpaperUtils;

import java.io.IOException;
import java.io.InputStream;

/** Sets the part of the cropper's image that its view shows, at the screen's shape: target 1 home, 2 lock, 3 both. */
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
        Point screen = new Point();
        // getRealSize includes the system bars, so the crop matches the full display.
        activity.getWindowManager().getDefaultDisplay().getRealSize(screen);
        try (InputStream in = activity.getContentResolver().openInputStream(activity.imageUri)) {
            // The part of the picture on screen, as the view last drew it
            Rect shown = new Rect(((TiledImageView) activity.findViewById(com.welrovan.os14.launcher.R.id.crop_image)).tiles.manager.clipRect);
            BitmapRegionDecoder decoder = BitmapRegionDecoder.newInstance(in, false);
            // Clamps the region to the image. If the two do not overlap, the rectangle stays as it
            // was and decoding then throws, which ends in false.
            shown.intersect(0, 0, decoder.getWidth(), decoder.getHeight());
            WallpaperManager.getInstance(activity).setBitmap(WallpaperUtils.cropWallpaperBitmap(decoder.decodeRegion(shown, new BitmapFactory.Options()),
                    new PointF(screen), null), null, true, target);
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
