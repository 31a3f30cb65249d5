package com.liveeffectlib.rgbLight;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.creators.ProcessEffectCreator;
import com.liveeffectlib.LiveEffectItem;

/** The breathing-light effect. */
public class BreathLightItem extends LiveEffectItem {
    public static final Parcelable.Creator<BreathLightItem> CREATOR = new ProcessEffectCreator(5);

    public BreathLightItem(Parcel in) {
        super(in);
    }
}
