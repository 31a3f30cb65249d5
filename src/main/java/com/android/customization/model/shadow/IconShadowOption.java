/*
 * An IconOption subtype for icon shadows, built only from a Parcel by the superclass, with its
 * CREATOR taken from a shared creator class.
 */
package com.android.customization.model.shadow;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.customization.model.IconOption;

import app.parcel.creators.CleanAndThemeCreator;

/** An icon shadow option. */
public class IconShadowOption extends IconOption {
    public static final Parcelable.Creator<IconShadowOption> CREATOR = new CleanAndThemeCreator(7);

    public IconShadowOption(Parcel in) {
        super(in);
    }
}
