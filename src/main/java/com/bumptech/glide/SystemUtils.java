/*
 * Static helpers with no shared state: a location-permission check, an API-level test, reading a
 * widget's switch list from the private "switch_widget" preferences, and closing streams while
 * swallowing their IOExceptions. The private constructor keeps the class from being instantiated.
 */
package com.bumptech.glide;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import java.util.ArrayList;
import java.util.Arrays;

/** The app's permission, version, switch-name and stream helpers. */
public final class SystemUtils {
    private SystemUtils() {
    }

    /** Whether the weather widget may locate the city it shows. */
    public static boolean hasLocationPermission(Context context) {
        // Only coarse location is checked, and Context.checkSelfPermission exists from API 23.
        return context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }

    /** Whether WallpaperManager can crop the built-in wallpaper (API 19+). */
    public static boolean canCropBuiltInWallpaper() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }
    /** The four switch names shown by the switch widget viewId, as saved for it, else the default set. */
    public static ArrayList<String> switchNames(Context context, int viewId) {
        // The key is "switches_" plus the view id, so view 7 reads "switches_7". When that key is
        // absent, the four-name default is split instead.
        String names = context.getSharedPreferences("switch_widget", Context.MODE_PRIVATE)
                .getString("switches_" + viewId, "rotation,auto_brightness,haptic,sound");
        // Arrays.asList is fixed-size, so copying into an ArrayList lets callers add or remove
        // names. An empty entry, as in "a,,b", gives an empty name in the middle of the list.
        return new ArrayList<>(Arrays.asList(names.split(",")));
    }

    /** Closes the stream, ignoring null and close failures. */
    public static void closeQuietly(java.io.Closeable stream) {
        if (stream != null) {
            try {
                stream.close();
            } catch (java.io.IOException ignored) {
            }
        }
    }

    /** Flushes and closes an output stream, ignoring null and failures. */
    public static void flushAndClose(java.io.OutputStream stream) {
        if (stream != null) {
            try {
                stream.flush();
            } catch (java.io.IOException ignored) {
            }
            // A failed flush still leads to the close, so the stream is released either way.
            closeQuietly(stream);
        }
    }
}
