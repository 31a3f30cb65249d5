/*
 * Static helpers: bitmap scaling and circle cropping, the maximum number of selectable colours
 * from resources, and a blocking HTTP GET that returns the response body as UTF-8 text.
 */
package com.bumptech.glide;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.content.Context;
import com.welrovan.os14.launcher.R;
import android.preference.PreferenceManager;
import android.net.Uri;
import android.os.Bundle;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** The app's bitmap sizing for live effects. */
public final class BitmapUtils {
    /** Scales the bitmap so its longer side is size. */
    public static Bitmap scaleToSize(Bitmap bitmap, int size) {
        // The longer side sets the scale, and each side is rounded and kept at least 1. A 400x200
        // bitmap at size 100 gives scale 0.25 and a 100x50 result.
        float scale = (float) size / Math.max(bitmap.getWidth(), bitmap.getHeight());
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }

    /** Cuts the centre circle out of the bitmap, for the picture disc effect. */
    public static Bitmap cropToCircle(Bitmap bitmap) {
        // The disc is a square with the shorter side's length: a 300x200 bitmap gives a 200x200
        // disc.
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap disc = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(disc);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The opaque circle drawn first is the mask the bitmap is clipped to.
        canvas.drawCircle(size / 2.0F, size / 2.0F, size / 2.0F, paint);
        // SRC_IN keeps the bitmap only where the circle was drawn, so the corners stay
        // transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // A negative offset centres the longer side: a 300x200 bitmap is drawn at x -50, y 0.
        canvas.drawBitmap(bitmap, (size - bitmap.getWidth()) / 2.0F, (size - bitmap.getHeight()) / 2.0F, paint);
        return disc;
    }
    /** How many theme colours may be selected at once. */
    public static int maxSelectedColors(Context context) {
        return context.getResources().getInteger(R.integer.color_max_selected);
    }
    private BitmapUtils() {
    }
    /** GETs url with params as its query and returns the body. */
    public static String httpGet(String url, Bundle params) throws IOException {
        Uri.Builder builder = Uri.parse(url).buildUpon();
        // Each value is turned into text with String.valueOf and encoded by appendQueryParameter,
        // so a null value is sent as "null".
        for (String key : params.keySet()) {
            builder.appendQueryParameter(key, String.valueOf(params.get(key)));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(builder.build().toString()).openConnection();
        // getInputStream throws IOException for an HTTP error status, so only a successful
        // response body is returned.
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
            return body.toString("UTF-8");
        } finally {
            // Runs after the stream is closed, whether reading succeeded or threw.
            connection.disconnect();
        }
    }
}
