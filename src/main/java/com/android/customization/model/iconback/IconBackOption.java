/*
 * A Parcelable icon background choice identified only by its name, built directly or from a
 * Parcel.
 */
package com.android.customization.model.iconback;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.creators.WallpaperItemCreator;

/** One icon background to choose from. */
public class IconBackOption implements Parcelable {
    public static final Parcelable.Creator<IconBackOption> CREATOR = new WallpaperItemCreator(3);
    public final String name;

    public IconBackOption(String name) {
        this.name = name;
    }

    public IconBackOption(Parcel in) {
        // Reads the single string that writeToParcel writes.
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
