package com.welrovan.os14.launcher;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

/** Icons of the launcher's apps. */
public class IconCache {

    /** The system's default app icon, for apps whose own icon is missing. */
    public Drawable getFullResDefaultActivityIcon() {
        return Resources.getSystem().getDrawable(android.R.mipmap.sym_def_app_icon, null);
    }
}
