/*
 * A Parcelable pair of name and url strings, read only from a Parcel.
 */
package com.android.customization.model.decorator;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.creators.WallpaperItemCreator;

/** A themed icon from the server: its name and image address. */
public class IconMarkBean implements Parcelable {
    public static final Parcelable.Creator<IconMarkBean> CREATOR = new WallpaperItemCreator(2);
    public final String name;
    public final String url;

    public IconMarkBean(Parcel in) {
        // Reads in the same order that writeToParcel writes, name then url; changing one order
        // without the other would swap the fields.
        name = in.readString();
        url = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(url);
    }
}
