package com.bumptech.glide;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

/** App helpers (kept under their short name). */
public final class d {
    private d() {
    }

    /** Whether the weather widget may locate the city it shows. */
    public static boolean C(Context context) {
        return context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }

    /** Whether WallpaperManager can crop the built-in wallpaper (API 19+). */
    public static boolean G() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }
}
