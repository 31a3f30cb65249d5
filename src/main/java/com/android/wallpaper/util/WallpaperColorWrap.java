package com.android.wallpaper.util;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.creators.ComponentParcelCreator;

/** A wallpaper's main colours. */
public class WallpaperColorWrap implements Parcelable {
    public static final Parcelable.Creator<WallpaperColorWrap> CREATOR = new ComponentParcelCreator(8);
    public final int primary;
    public final int secondary;
    public final int tertiary;

    public WallpaperColorWrap(Parcel in) {
        primary = in.readInt();
        secondary = in.readInt();
        tertiary = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(primary);
        dest.writeInt(secondary);
        dest.writeInt(tertiary);
    }
}
