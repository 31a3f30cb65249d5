/*
 * An IconOption subtype for icon decoration, built from a title or read back from a Parcel by the
 * superclass. Its CREATOR comes from a shared creator class.
 */
package com.android.customization.model.decorator;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.customization.model.IconOption;

import app.parcel.creators.CleanAndThemeCreator;

/** An icon decoration option. */
public class IconDecOption extends IconOption {
    public static final Parcelable.Creator<IconDecOption> CREATOR = new CleanAndThemeCreator(5);

    public IconDecOption(String title) {
        super(title);
    }

    public IconDecOption(Parcel in) {
        super(in);
    }
}
