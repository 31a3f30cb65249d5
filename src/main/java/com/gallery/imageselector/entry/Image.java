/*
 * Sends an image's path and name through a Parcel. The constructor reads the two strings in the
 * same order writeToParcel writes them, path first, so swapping either side would exchange the
 * fields.
 */
package com.gallery.imageselector.entry;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.creators.ProcessAndWallpaperCreator;

/** An image picked in the image selector. */
public class Image implements Parcelable {
    public static final Parcelable.Creator<Image> CREATOR = new ProcessAndWallpaperCreator(5);
    public final String path;
    public final String name;

    public Image(Parcel in) {
        path = in.readString();
        name = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(name);
    }
}
