package com.android.customization.model.shadow;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.creators.CleanAndThemeCreator;

/** An icon shadow option. */
public class IconShadowOption implements Parcelable {
    public static final Parcelable.Creator<IconShadowOption> CREATOR = new CleanAndThemeCreator(7);
    public final String title;

    public IconShadowOption(Parcel in) {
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
