/*
 * Carries a static wallpaper from the system stub package as a package name and a drawable name.
 * The constructor reads both strings in the order writeToParcel writes them, and the two must
 * change together.
 */
package com.android.wallpaper.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.creators.WallpaperItemCreator;

/** A static wallpaper from the system stub package. */
public class SystemStaticWallpaperInfo extends WallpaperInfo {
    public static final Parcelable.Creator<SystemStaticWallpaperInfo> CREATOR = new WallpaperItemCreator(6);
    public final String packageName;
    public final String drawableName;

    public SystemStaticWallpaperInfo(Parcel in) {
        packageName = in.readString();
        drawableName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(packageName);
        dest.writeString(drawableName);
    }
}
