/*
 * Carries one image Uri across a Parcel: writeToParcel writes it through Uri's static writer and
 * the Parcel constructor reads it back with Uri.CREATOR, so both sides must keep that single field
 * in step.
 */
package com.gallery.imageselector;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.creators.ProcessEffectCreator;

/** An image with its crop result. */
public class CropBitmapItem implements Parcelable {
    public static final Parcelable.Creator<CropBitmapItem> CREATOR = new ProcessEffectCreator(4);
    public final Uri uri;

    public CropBitmapItem(Parcel in) {
        uri = Uri.CREATOR.createFromParcel(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Uri.writeToParcel(dest, uri);
    }
}
