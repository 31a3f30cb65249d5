package com.liveeffectlib.particle;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.creators.ComponentParcelCreator;
import com.liveeffectlib.LiveEffectItem;

/** A particle effect drawn with a picture. */
public class PictureParticleItem extends LiveEffectItem {
    public static final Parcelable.Creator<PictureParticleItem> CREATOR = new ComponentParcelCreator(5);

    public PictureParticleItem(Parcel in) {
        super(in);
    }
}
