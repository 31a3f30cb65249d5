/*
 * Carries the current home or lock wallpaper across a Parcel as one int, wallpaperManagerFlag. It
 * is the only value written and read, so the constructor and writeToParcel stay trivially in step.
 */
package com.android.wallpaper.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.creators.ComponentParcelCreator;

/** The wallpaper now set on home or lock. */
public class CurrentWallpaperInfoVN extends WallpaperInfo {
    public static final Parcelable.Creator<CurrentWallpaperInfoVN> CREATOR = new ComponentParcelCreator(6);
    public final int wallpaperManagerFlag;

    public CurrentWallpaperInfoVN(Parcel in) {
        wallpaperManagerFlag = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(wallpaperManagerFlag);
    }
}
