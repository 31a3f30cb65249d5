package com.android.customization.model.stroke;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.creators.ProcessEffectCreator;

/** An icon stroke option. */
public class IconStrokeOption implements Parcelable {
    public static final Parcelable.Creator<IconStrokeOption> CREATOR = new ProcessEffectCreator(9);
    public final String title;

    public IconStrokeOption(Parcel in) {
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
