/*
 * Wraps a file path. decodeBitmap subsamples the file synchronously and hands the result to a
 * Receiver, while loadInto gives the path to Glide for asynchronous display.
 */
package app.iconedit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/** The picked wallpaper's file, decoded to a requested size. */
public class WallpaperAsset {
    public final String path;

    public WallpaperAsset(String path) {
        this.path = path;
    }

    public String getImagePath(Context context) {
        return path;
    }

    /** Receives the decoded picture; null when it could not be read. */
    public interface Receiver {
        void onBitmapDecoded(Bitmap bitmap);
    }

    public void decodeBitmap(int width, int height, Receiver receiver) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // This bounds-only pass fills outWidth and outHeight without allocating pixels.
        BitmapFactory.decodeFile(path, options);
        // the largest power-of-two subsampling that still covers the requested size
        int sample = 1;
        // For example, a 4000x3000 file asked for 1000x700: sample 2 gives 2000x1500 and sample 4
        // gives 1000x750. Sample 8 would give only 500 wide, so the loop stops at 4.
        while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        // The receiver runs on the caller's thread before this method returns.
        receiver.onBitmapDecoded(BitmapFactory.decodeFile(path, options));
    }

    /** Shows the picture in the view through Glide, with the colour as placeholder while it loads. */
    public void loadInto(android.app.Activity activity, android.widget.ImageView view, int placeholderColor,
            com.bumptech.glide.load.Transformation<Bitmap> transformation) {
        com.bumptech.glide.Glide.with(activity).load(path)
                .placeholder(new android.graphics.drawable.ColorDrawable(placeholderColor))
                .transform(transformation).into(view);
    }
}
