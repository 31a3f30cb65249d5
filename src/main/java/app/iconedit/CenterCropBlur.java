/*
 * Glide transformation that crops the centre of a bitmap to the shape of the display's portrait
 * size, then blurs a one-fifth-scale copy of the crop. The portrait size is read once in the
 * constructor, and every call to transform crops to it. The disk cache key is the same constant
 * for every instance, so Glide caches all results of this transformation under one key.
 */
package app.iconedit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.google.android.renderscript.Toolkit;

import java.security.MessageDigest;

import util.ImageUtils;

public final class CenterCropBlur extends BitmapTransformation {
    public final Context context;
    /**
     * Portrait display size captured at construction; transform crops every source bitmap to its
     * proportions.
     */
    public final Point innerSize;

    public CenterCropBlur(Context context, boolean displaySpace) {
        WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = com.android.billingclient.api.ProviderAndScreenHelper.getInstance().getPortraitSize(display);
        this.innerSize = size;
        this.context = context;
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        String value = "preview";
        messageDigest.update(value.getBytes());
    }

    // Crops the centre of the bitmap to the display's aspect ratio, then blurs a downscaled copy of it.
    @Override
    public final Bitmap transform(BitmapPool bitmapPool, Bitmap toTransform, int outWidth, int outHeight) {
        Point outerSize = new Point(toTransform.getWidth(), toTransform.getHeight());
        // The ratio scales the source; the scaled source must cover innerSize in both dimensions,
        // or the check below throws.
        float ratio = ImageUtils.fillScale(outerSize, this.innerSize);
        Rect outerRect = new Rect(0, 0, toTransform.getWidth(), toTransform.getHeight());
        outerSize.set(Math.round(toTransform.getWidth() * ratio), Math.round(toTransform.getHeight() * ratio));
        if (this.innerSize.x > outerSize.x || this.innerSize.y > outerSize.y) {
            // This throw sits outside the try below, so it reaches Glide instead of being logged
            // and turned into null.
            throw new IllegalArgumentException("Inner rectangle " + this.innerSize + " should be contained completely within the outer rectangle " + outerSize + ".");
        }
        Point innerOuterDiff = new Point();
        innerOuterDiff.set(Math.round((outerSize.x - this.innerSize.x) / 2.0f), Math.round((outerSize.y - this.innerSize.y) / 2.0f));
        // Maps the centred inner rectangle back into source pixels by dividing by ratio. With a
        // 2000x2000 source, a 1000x2000 innerSize and a ratio of 1, the offset is (500, 0) and the
        // crop is (500, 0, 1500, 2000).
        Rect revInnerRect = new Rect(Math.round(innerOuterDiff.x / ratio), Math.round(innerOuterDiff.y / ratio), Math.round(this.innerSize.x / ratio) + Math.round(innerOuterDiff.x / ratio), Math.round(this.innerSize.y / ratio) + Math.round(innerOuterDiff.y / ratio));
        // Each edge is rounded separately, so the mapped rectangle can pass the source's edge; in
        // that case the whole bitmap is blurred uncropped.
        if (outerRect.contains(revInnerRect)) {
            toTransform = Bitmap.createBitmap(toTransform, revInnerRect.left, revInnerRect.top, revInnerRect.width(), revInnerRect.height());
        }
        int bitmapWidth = toTransform.getWidth();
        int bitmapHeight = toTransform.getHeight();
        Bitmap blurred = null;
        try {
            Rect sampleBound = new Rect(0, 0, toTransform.getWidth(), toTransform.getHeight());
            // Fits the bounds into a fifth of the cropped size, so a 1000x2000 crop is sampled at
            // no more than 200x400, which lowers the blur's cost.
            ImageUtils.scaleRectToFit(bitmapWidth / 5, bitmapHeight / 5, sampleBound);
            blurred = Bitmap.createScaledBitmap(toTransform, sampleBound.width(), sampleBound.height(), true);
            // The toolkit's blur works on ARGB_8888 or alpha-only bitmaps, so any other config is
            // copied to ARGB_8888 and the scaled copy is recycled.
            if (blurred.getConfig() != Bitmap.Config.ARGB_8888) {
                Bitmap temp = blurred.copy(Bitmap.Config.ARGB_8888, false);
                blurred.recycle();
                blurred = temp;
            }
            // The blur returns a new bitmap, so the downscaled input can be recycled once it is
            // done.
            Bitmap blurredBmp = Toolkit.INSTANCE.blur(blurred, 20);
            if (blurred == null) {
                return blurredBmp;
            }
            blurred.recycle();
            return blurredBmp;
        } catch (IllegalArgumentException e) {
            Log.e("BitmapProcessor", "error while blurring bitmap", e);
            if (blurred == null) {
                return null;
            }
            blurred.recycle();
            return null;
        } catch (Throwable th) {
            if (blurred != null) {
                blurred.recycle();
            }
            throw th;
        }
    }
}
