/*
 * Carries a partner wallpaper in the old partner format as two names, thumbnail then full image.
 * The constructor reads them in the order writeToParcel writes them, so any change must be made on
 * both sides.
 */
package com.android.wallpaper.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.creators.CleanAndThemeCreator;

/** A partner wallpaper named in the old partner format. */
public class LegacyPartnerWallpaperInfo extends WallpaperInfo {
    public static final Parcelable.Creator<LegacyPartnerWallpaperInfo> CREATOR = new CleanAndThemeCreator(8);
    public final String thumbName;
    public final String fullName;

    public LegacyPartnerWallpaperInfo(Parcel in) {
        thumbName = in.readString();
        fullName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(thumbName);
        dest.writeString(fullName);
    }
}
