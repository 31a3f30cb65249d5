package com.android.customization.model.decorator;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.creators.CleanAndThemeCreator;

/** An icon decoration option. */
public class IconDecOption implements Parcelable {
    public static final Parcelable.Creator<IconDecOption> CREATOR = new CleanAndThemeCreator(5);
    public final String title;

    public IconDecOption(Parcel in) {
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
