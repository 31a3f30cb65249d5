package com.android.customization.model.shape;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.creators.ComponentParcelCreator;

/** An icon shape option. */
public class IconShapeOption implements Parcelable {
    public static final Parcelable.Creator<IconShapeOption> CREATOR = new ComponentParcelCreator(7);
    public final String title;

    public IconShapeOption(Parcel in) {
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
