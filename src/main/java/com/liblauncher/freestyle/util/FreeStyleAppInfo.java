/*
 * Parcels one app of the free-style layout as a ComponentName, written with ComponentName's static
 * writer and read back with its readFromParcel, so the two sides stay symmetric around that single
 * field.
 */
package com.liblauncher.freestyle.util;

import android.content.ComponentName;
import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.creators.CleanAndThemeCreator;

/** An app placed in the free-style layout. */
public class FreeStyleAppInfo implements Parcelable {
    public static final Parcelable.Creator<FreeStyleAppInfo> CREATOR = new CleanAndThemeCreator(3);
    public final ComponentName componentName;

    public FreeStyleAppInfo(Parcel in) {
        componentName = ComponentName.readFromParcel(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ComponentName.writeToParcel(componentName, dest);
    }
}
