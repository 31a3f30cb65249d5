package com.welrovan.os14.launcher;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import java.util.HashMap;

/** The apps' icons, loaded once from the package manager. */
public class IconCache {
    private final HashMap<ComponentName, Drawable> mCache = new HashMap<>();

    public synchronized Drawable getIcon(Context context, ComponentName component) {
        Drawable icon = mCache.get(component);
        if (icon == null) {
            PackageManager pm = context.getPackageManager();
            try {
                icon = pm.getActivityIcon(component);
            } catch (PackageManager.NameNotFoundException e) {
                icon = pm.getDefaultActivityIcon();
            }
            mCache.put(component, icon);
        }
        return icon;
    }

    /** Drops the cached icons, so each is loaded again for the new wallpaper colours. */
    public synchronized void updateColorAdapter() {
        mCache.clear();
    }
}
