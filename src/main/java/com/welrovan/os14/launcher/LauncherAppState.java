package com.welrovan.os14.launcher;

import android.content.Context;

/** The launcher's process-wide state: its model and icon cache. */
public class LauncherAppState {
    private static LauncherAppState instance;
    private final LauncherModel model;
    private final IconCache iconCache = new IconCache();

    private LauncherAppState(Context context) {
        model = new LauncherModel(context.getApplicationContext());
    }

    public static LauncherAppState getInstance(Context context) {
        if (instance == null) {
            instance = new LauncherAppState(context);
        }
        return instance;
    }

    public LauncherModel getModel() {
        return model;
    }

    public IconCache getIconCache() {
        return iconCache;
    }
}
