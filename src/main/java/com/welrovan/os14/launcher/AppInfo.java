package com.welrovan.os14.launcher;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/** An app: the activity its icon starts. */
public class AppInfo extends ItemInfo {

    public ComponentName componentName;
    public Intent intent;
    public Bitmap iconBitmap;
    /** The icon as loaded from the package manager. */
    public Drawable icon;

    @Override
    public void unbind() {
        super.unbind();
        iconBitmap = null;
        icon = null;
    }
}
