package com.bumptech.glide;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.content.Context;
import com.welrovan.os14.launcher.R;

/** The app's bitmap sizing for live effects. */
public final class g {
    /** Scales the bitmap so its longer side is size. */
    public static Bitmap e(Bitmap bitmap, int size) {
        float scale = (float) size / Math.max(bitmap.getWidth(), bitmap.getHeight());
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }

    /** Cuts the centre circle out of the bitmap, for the picture disc effect. */
    public static Bitmap H(Bitmap bitmap) {
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap disc = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(disc);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawCircle(size / 2.0F, size / 2.0F, size / 2.0F, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, (size - bitmap.getWidth()) / 2.0F, (size - bitmap.getHeight()) / 2.0F, paint);
        return disc;
    }
    /** How many theme colours may be selected at once. */
    public static int w(Context context) {
        return context.getResources().getInteger(R.integer.color_max_selected);
    }
}
