/*
 * Carries a partner-package wallpaper as two resource ids, thumbnail then full size. The
 * constructor reads the ints in the order writeToParcel writes them, so a new field must go in the
 * same place on both sides.
 */
package com.android.wallpaper.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.creators.ProcessAndWallpaperCreator;

/** A wallpaper from the partner package. */
public class PartnerWallpaperInfo extends WallpaperInfo {
    public static final Parcelable.Creator<PartnerWallpaperInfo> CREATOR = new ProcessAndWallpaperCreator(9);
    public final int thumbRes;
    public final int fullRes;

    public PartnerWallpaperInfo(Parcel in) {
        thumbRes = in.readInt();
        fullRes = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(thumbRes);
        dest.writeInt(fullRes);
    }
}
