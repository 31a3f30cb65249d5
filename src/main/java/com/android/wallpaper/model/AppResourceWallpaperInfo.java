/*
 * Carries a wallpaper held in another app's resources across a Parcel: the package name, then the
 * thumbnail and full-size resource ids. The constructor reads them in the order writeToParcel
 * writes them, so both sides must change together.
 */
package com.android.wallpaper.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.creators.WallpaperItemCreator;

/** A wallpaper from another app's resources. */
public class AppResourceWallpaperInfo extends WallpaperInfo {
    public static final Parcelable.Creator<AppResourceWallpaperInfo> CREATOR = new WallpaperItemCreator(4);
    public final String packageName;
    public final int thumbRes;
    public final int fullRes;

    public AppResourceWallpaperInfo(Parcel in) {
        packageName = in.readString();
        thumbRes = in.readInt();
        fullRes = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(packageName);
        dest.writeInt(thumbRes);
        dest.writeInt(fullRes);
    }
}
