package com.welrovan.os14.launcher;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import java.util.HashMap;

/** The apps' icons by activity, loaded once from the package manager. */
public class IconCache {

    private final HashMap<ComponentName, Drawable> mIcons = new HashMap<>();

    public Drawable getIcon(Context context, ComponentName component) {
        Drawable icon = mIcons.get(component);
        if (icon == null) {
            try {
                icon = context.getPackageManager().getActivityIcon(component);
            } catch (PackageManager.NameNotFoundException e) {
                icon = context.getPackageManager().getDefaultActivityIcon();
            }
            mIcons.put(component, icon);
        }
        return icon;
    }

    /** Loads every cached icon again (after a theme or an app changed). */
    static void refreshCache(Context context, IconCache cache) {
        for (ComponentName component : new java.util.ArrayList<>(cache.mIcons.keySet())) {
            cache.mIcons.remove(component);
            cache.getIcon(context, component);
        }
    }
}
