package com.welrovan.os14.launcher;

import android.content.ComponentName;
import android.graphics.Bitmap;

/** An app of the drawer. */
public class AppInfo {
    public CharSequence title;
    public ComponentName componentName;
    public Bitmap iconBitmap;
}
