/*
 * Common base for the picker's wallpaper kinds. It fixes describeContents at 0 for all of them,
 * meaning no file descriptors are written.
 */
package com.android.wallpaper.model;

import android.os.Parcelable;

/** A wallpaper the picker can show; each kind writes its own fields. */
public abstract class WallpaperInfo implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}
