/*
 * Holds constant flags that select this build's launcher flavour, API-level checks taken once at
 * class load, and a few stateless static helpers used across the launcher. There are no instances.
 */
package com.welrovan.os14.launcher;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/** Build flags: which launcher flavour this build is. This build is the OS14 launcher. */
public final class Utilities {

    public static final boolean IS_OS14_LAUNCHER = true;
    public static final boolean IS_IOS_LAUNCHER = false;
    public static final boolean IS_CREATIVE_LAUNCHER = false;
    public static final boolean IS_S10_LAUNCHER = false;
    public static final boolean IS_S20_LAUNCHER = false;
    public static final boolean IS_XDROID_LAUNCHER = false;
    /**
     * Evaluated from the running device's SDK level when the class loads, so unlike the flavour
     * constants these depend on the device but stay fixed for the process.
     */
    public static final boolean ATLEAST_NOUGAT = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    public static final boolean ATLEAST_R = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;

    private Utilities() {
    }

    /** Opens the system's battery usage screen. */
    public static void startBatterySys(Context context) {
        // FLAG_ACTIVITY_NEW_TASK lets this start from any Context, not only an Activity.
        context.startActivity(new Intent(Intent.ACTION_POWER_USAGE_SUMMARY).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** The media store uri of the image stored at the file path, or null if it is not indexed. */
    public static Uri getUriFromFilePath(Context context, String path) {
        Uri images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // Matches the DATA column exactly against the path; try-with-resources closes the cursor
        // on every return, and a null cursor from the resolver skips to null.
        try (Cursor cursor = context.getContentResolver().query(images, new String[]{MediaStore.Images.Media._ID},
                MediaStore.Images.Media.DATA + "=?", new String[]{path}, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return ContentUris.withAppendedId(images, cursor.getLong(0));
            }
        }
        return null;
    }
    public static final boolean ATLEAST_KITKAT = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    public static final boolean ATLEAST_LOLLIPOP = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;

    public static int pxFromDp(float dp, DisplayMetrics metrics) {
        // Rounds to the nearest pixel: 10 dp at density 2.625 is 26.25 px, giving 26.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics));
    }
}
