package com.android.customization.model.mask;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.creators.ProcessAndWallpaperCreator;

/** An icon mask option. */
public class IconMaskOption implements Parcelable {
    public static final Parcelable.Creator<IconMaskOption> CREATOR = new ProcessAndWallpaperCreator(7);
    public final String title;

    public IconMaskOption(Parcel in) {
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
