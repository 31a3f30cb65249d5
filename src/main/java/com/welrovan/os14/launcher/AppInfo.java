/*
 * Describes an installed app as a shortcut that also keeps its component and its icon in two
 * forms.
 */
package com.welrovan.os14.launcher;

import android.content.ComponentName;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/** An app: the activity its icon starts (its intent); shown like any shortcut. */
public class AppInfo extends ShortcutInfo {

    public ComponentName componentName;
    public Bitmap iconBitmap;
    /** The icon as loaded from the package manager. */
    public Drawable icon;

    @Override
    public void unbind() {
        // The shortcut's own unbind runs first, then both icon forms are let go so the item holds
        // no image.
        super.unbind();
        iconBitmap = null;
        icon = null;
    }
}
