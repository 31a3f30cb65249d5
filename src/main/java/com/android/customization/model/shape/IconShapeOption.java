/*
 * An IconOption subtype for icon shapes, built from a title or read from a Parcel by the
 * superclass. Its CREATOR comes from a shared creator class.
 */
package com.android.customization.model.shape;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.customization.model.IconOption;

import app.parcel.creators.ComponentParcelCreator;

/** An icon shape option. */
public class IconShapeOption extends IconOption {
    public static final Parcelable.Creator<IconShapeOption> CREATOR = new ComponentParcelCreator(7);

    public IconShapeOption(String title) {
        super(title);
    }

    public IconShapeOption(Parcel in) {
        super(in);
    }
}
