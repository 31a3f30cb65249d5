package com.android.customization.model.iconback;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.creators.WallpaperItemCreator;

/** An icon background option. */
public class IconBackOption implements Parcelable {
    public static final Parcelable.Creator<IconBackOption> CREATOR = new WallpaperItemCreator(3);
    public final String title;

    public IconBackOption(Parcel in) {
        title = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
    }
}
