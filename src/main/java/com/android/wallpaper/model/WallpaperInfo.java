package com.android.wallpaper.model;

import android.os.Parcelable;

/** Base of the wallpapers the picker offers; each kind writes its own fields. */
public abstract class WallpaperInfo implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}
