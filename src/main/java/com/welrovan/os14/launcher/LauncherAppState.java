/*
 * A process-wide singleton that keeps one icon cache for the app's lifetime and hands out an app
 * model rebuilt from the package manager on each request.
 */
package com.welrovan.os14.launcher;

import android.content.Context;

/** State shared by the launcher's screens: the icon cache and the model of all apps. */
public class LauncherAppState {
    private static LauncherAppState sInstance;
    private final IconCache mIconCache = new IconCache();
    private final Context mContext;
    private LauncherModel mModel;

    private LauncherAppState(Context context) {
        mContext = context;
    }

    /**
     * Synchronized so that concurrent first calls create only one instance. The context from the
     * first call is kept and later arguments are ignored.
     */
    public static synchronized LauncherAppState getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new LauncherAppState(context);
        }
        return sInstance;
    }

    public IconCache getIconCache() {
        return mIconCache;
    }

    /** The model, loaded on each use, so that it lists the apps installed now. */
    public LauncherModel getModel() {
        mModel = new LauncherModel(mContext.getApplicationContext(), mIconCache);
        return mModel;
    }
}
