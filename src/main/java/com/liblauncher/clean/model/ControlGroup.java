/*
 * Parcels one cgroup entry as an int id followed by the subsystems and group strings; the
 * constructor must read in exactly that order, because a Parcel keeps no field names and a
 * mismatch would shift every value.
 */
package com.liblauncher.clean.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.creators.WallpaperItemCreator;

/** One line of /proc/[pid]/cgroup. */
public class ControlGroup implements Parcelable {
    public static final Parcelable.Creator<ControlGroup> CREATOR = new WallpaperItemCreator(0);
    public final int id;
    public final String subsystems;
    public final String group;

    public ControlGroup(Parcel in) {
        id = in.readInt();
        subsystems = in.readString();
        group = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(subsystems);
        dest.writeString(group);
    }
}
