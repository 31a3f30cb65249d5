package com.liveeffectlib.rgbLight;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.creators.CleanAndThemeCreator;
import com.liveeffectlib.LiveEffectItem;

/** The RGB edge-light effect. */
public class RGBLightItem extends LiveEffectItem {
    public static final Parcelable.Creator<RGBLightItem> CREATOR = new CleanAndThemeCreator(4);

    public RGBLightItem(Parcel in) {
        super(in);
    }
}
