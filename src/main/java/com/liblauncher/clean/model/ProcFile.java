/*
 * Parcels a /proc file's text as one string. Cgroup, Stat, Statm and Status add no fields and
 * reuse this constructor and writer, so they share the same layout.
 */
package com.liblauncher.clean.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.creators.ComponentParcelCreator;

/** The text of one file under /proc. */
public class ProcFile implements Parcelable {
    public static final Parcelable.Creator<ProcFile> CREATOR = new ComponentParcelCreator(0);
    public final String content;

    public ProcFile(Parcel in) {
        content = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(content);
    }
}
