/*
 * Keeps the cgroup file's text in the one string ProcFile parcels, with its own CREATOR so the
 * type survives unparceling.
 */
package com.liblauncher.clean.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.creators.CleanAndThemeCreator;

/** The text of /proc/[pid]/cgroup. */
public class Cgroup extends ProcFile {
    public static final Parcelable.Creator<Cgroup> CREATOR = new CleanAndThemeCreator(0);

    public Cgroup(Parcel in) {
        super(in);
    }
}
