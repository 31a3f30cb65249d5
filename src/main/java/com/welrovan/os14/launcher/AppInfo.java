package com.welrovan.os14.launcher;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;

/** An app: the activity its icon starts. */
public class AppInfo extends ItemInfo {

    public ComponentName componentName;
    public Intent intent;
    public Bitmap iconBitmap;

    @Override
    public void unbind() {
        super.unbind();
        iconBitmap = null;
    }
}
