/*
 * An IconOption subtype for icon masks, built only from a Parcel by the superclass, with its
 * CREATOR taken from a shared creator class.
 */
package com.android.customization.model.mask;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.customization.model.IconOption;

import app.parcel.creators.ProcessAndWallpaperCreator;

/** An icon mask option. */
public class IconMaskOption extends IconOption {
    public static final Parcelable.Creator<IconMaskOption> CREATOR = new ProcessAndWallpaperCreator(7);

    public IconMaskOption(Parcel in) {
        super(in);
    }
}
