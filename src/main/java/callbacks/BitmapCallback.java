package callbacks;

import android.graphics.Bitmap;

/** Receives a loaded bitmap. */
public interface BitmapCallback {
    void onBitmapLoaded(Bitmap bitmap);
}
