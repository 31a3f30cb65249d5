/*
 * Keeps the status file's text in the one string ProcFile parcels, with its own CREATOR so the
 * type survives unparceling.
 */
package com.liblauncher.clean.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.creators.CleanAndThemeCreator;

/** The text of /proc/[pid]/status. */
public class Status extends ProcFile {
    public static final Parcelable.Creator<Status> CREATOR = new CleanAndThemeCreator(1);

    public Status(Parcel in) {
        super(in);
    }
}
