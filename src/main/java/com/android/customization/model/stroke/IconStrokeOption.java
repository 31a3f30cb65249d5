/*
 * An IconOption subtype for icon strokes, built only from a Parcel by the superclass, with its
 * CREATOR taken from a shared creator class.
 */
package com.android.customization.model.stroke;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.customization.model.IconOption;

import app.parcel.creators.ProcessEffectCreator;

/** An icon stroke option. */
public class IconStrokeOption extends IconOption {
    public static final Parcelable.Creator<IconStrokeOption> CREATOR = new ProcessEffectCreator(9);

    public IconStrokeOption(Parcel in) {
        super(in);
    }
}
