/*
 * ImageView that picks its scale type from minimumScaleType when an image is set, and records that
 * an image has been set.
 */
package app.iconedit;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

/** Shows the wallpaper at full resolution, once decoded. */
public class FullResImageView extends ImageView {
    // 3: scale to fill the view at least; panLimit 1: pan only inside the picture
    public int minimumScaleType;
    public int panLimit;
    private boolean imageLoaded;

    public FullResImageView(Context context) {
        super(context);
    }

    public boolean isImageLoaded() {
        return imageLoaded;
    }

    public void setImage(Bitmap bitmap) {
        setScaleType(minimumScaleType == 3 ? ScaleType.CENTER_CROP : ScaleType.FIT_CENTER);
        setImageBitmap(bitmap);
        // Stays true from here on; WallpaperPickerFragment.handleMissingSize reads it to avoid
        // decoding again.
        imageLoaded = true;
    }
}
