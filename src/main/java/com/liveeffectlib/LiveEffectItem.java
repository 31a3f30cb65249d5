package com.liveeffectlib;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.creators.ProcessEffectCreator;

/** A live effect, known by its name. */
public class LiveEffectItem implements Parcelable {
    public static final Parcelable.Creator<LiveEffectItem> CREATOR = new ProcessEffectCreator(8);
    public final String name;

    public LiveEffectItem(Parcel in) {
        name = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
    }
}
