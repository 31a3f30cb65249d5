/*
 * Static helpers around WallpaperManager. getWallpaperSuggest derives a target size from the real
 * display, cropWallpaperBitmap cuts and scales a bitmap to exactly that size, and realSetWallpaper
 * sets it and suggests the size. keepWallpaper stores a bitmap in the app's files folder and
 * broadcasts the change. The rest record sizes in the wallpaper_dimension preferences or read the
 * current wallpaper.
 */
package com.welrovan.theme.store.util;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.Log;
import android.view.WindowManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** Sizes wallpapers for the home screen (two screens wide, one high) and sets them. */
public class WallpaperUtils {
    /**
     * resources is not read. getRealSize includes the system bars, and the sides are ordered so
     * that both orientations give the same result: a 1080 by 2400 screen gives 2160 by 2400.
     */
    public static PointF getWallpaperSuggest(Resources resources, WindowManager windowManager) {
        Point size = new Point();
        windowManager.getDefaultDisplay().getRealSize(size);
        int shortSide = Math.min(size.x, size.y), longSide = Math.max(size.x, size.y);
        return new PointF(shortSide * 2, longSide);
    }

    /** Scales the bitmap to cover the suggested size and cuts out the region, by default the centre. */
    public static Bitmap cropWallpaperBitmap(Bitmap bitmap, PointF size, Rect region) {
        // The larger ratio makes the scaled bitmap cover both sides. For a 2160 by 2400 target and
        // a 1000 by 1000 bitmap, the scale is 2.4, so 900 by 1000 source pixels are cut.
        float scale = Math.max(size.x / bitmap.getWidth(), size.y / bitmap.getHeight());
        // Capped by the bitmap so that rounding never asks for more pixels than exist.
        int w = Math.min(bitmap.getWidth(), Math.round(size.x / scale));
        int h = Math.min(bitmap.getHeight(), Math.round(size.y / scale));
        if (region == null) {
            // The centred region is built from its left and top, then widened; in the example
            // above, left is (1000 - 900) / 2 = 50 and top is 0.
            region = new Rect((bitmap.getWidth() - w) / 2, (bitmap.getHeight() - h) / 2, 0, 0);
            region.right = region.left + w;
            region.bottom = region.top + h;
        }
        // A region passed in is used as it is and must lie inside the bitmap.
        Bitmap cut = Bitmap.createBitmap(bitmap, region.left, region.top, region.width(), region.height());
        // Scaled to the exact target, so the aspect ratio changes only through rounding.
        return Bitmap.createScaledBitmap(cut, Math.round(size.x), Math.round(size.y), true);
    }

    public static void realSetWallpaper(Context context, Bitmap bitmap, PointF size) {
        WallpaperManager manager = WallpaperManager.getInstance(context);
        try {
            // An IOException here skips the next line, so the size is suggested only after the
            // bitmap was set.
            manager.setBitmap(bitmap);
            manager.suggestDesiredDimensions(Math.round(size.x), Math.round(size.y));
        } catch (IOException e) {
            Log.e("WallpaperUtils", "wallpaper not set", e);
        }
    }

    /** Keeps a set store wallpaper as files/wallpaper/<id>.jpg, which the Mine page's wallpapers tab lists. */
    public static void keepWallpaper(Context context, String id, Bitmap bitmap) {
        File dir = new File(context.getFilesDir(), "wallpaper");
        // If the folder cannot be made, opening the file throws and the error is logged.
        dir.mkdirs();
        // Saving again with the same id overwrites the earlier file.
        try (OutputStream out = new FileOutputStream(new File(dir, id + ".jpg"))) {
            // The file is always JPEG at quality 90, whatever the source format was.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            // An open Mine page lists the kept wallpaper.
            context.sendBroadcast(new android.content.Intent("action_mine_data_change").setPackage(context.getPackageName()));
        } catch (IOException e) {
            Log.e("WallpaperUtils", "wallpaper not kept", e);
        }
    }

    /** Remembers the size the wallpaper from this file was set at. */
    public static void saveSpecialSuggestWallpaperDimension(Context context, String path, PointF size) {
        // Keyed by the file path, with the value as text such as 2160x2400.
        context.getSharedPreferences("wallpaper_dimension", Context.MODE_PRIVATE).edit()
                .putString(path, Math.round(size.x) + "x" + Math.round(size.y)).apply();
    }

    /** Remembers the desired wallpaper size, so the launcher can suggest it again at start. */
    public static void saveSuggestWallpaperDimension(Context context) {
        WallpaperManager manager = WallpaperManager.getInstance(context);
        // Stores the sizes last suggested to WallpaperManager, for example by realSetWallpaper,
        // under the keys width and height.
        context.getSharedPreferences("wallpaper_dimension", Context.MODE_PRIVATE).edit()
                .putInt("width", manager.getDesiredMinimumWidth())
                .putInt("height", manager.getDesiredMinimumHeight()).apply();
    }

    /** The current wallpaper as a bitmap, or null when it is not a plain picture. */
    public static Bitmap getCurrentWallpaper(Context context) {
        android.graphics.drawable.Drawable drawable = android.app.WallpaperManager.getInstance(context).getDrawable();
        return drawable instanceof android.graphics.drawable.BitmapDrawable
                ? ((android.graphics.drawable.BitmapDrawable) drawable).getBitmap() : null;
    }
}
