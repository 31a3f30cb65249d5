package com.welrovan.os14.launcher;

import android.content.Context;

/** State shared by the launcher's screens: the icon cache. */
public class LauncherAppState {
    private static LauncherAppState sInstance;
    private final IconCache mIconCache = new IconCache();

    public static synchronized LauncherAppState getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new LauncherAppState();
        }
        return sInstance;
    }

    public IconCache getIconCache() {
        return mIconCache;
    }
}
