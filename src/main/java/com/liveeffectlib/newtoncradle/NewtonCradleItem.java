package com.liveeffectlib.newtoncradle;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.creators.ComponentParcelCreator;
import com.liveeffectlib.LiveEffectItem;

/** The Newton's cradle effect. */
public class NewtonCradleItem extends LiveEffectItem {
    public static final Parcelable.Creator<NewtonCradleItem> CREATOR = new ComponentParcelCreator(4);

    public NewtonCradleItem(Parcel in) {
        super(in);
    }
}
