/*
 * Marks the system's default wallpaper. It has no fields, so writeToParcel writes nothing and the
 * Parcel constructor reads nothing.
 */
package com.android.wallpaper.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.creators.ProcessAndWallpaperCreator;

/** The system's default wallpaper. */
public class DefaultWallpaperInfo extends WallpaperInfo {
    public static final Parcelable.Creator<DefaultWallpaperInfo> CREATOR = new ProcessAndWallpaperCreator(8);

    public DefaultWallpaperInfo(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
