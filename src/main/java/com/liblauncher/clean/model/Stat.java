/*
 * Keeps the stat file's text in the one string ProcFile parcels, with its own CREATOR so the type
 * survives unparceling.
 */
package com.liblauncher.clean.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.creators.ProcessAndWallpaperCreator;

/** The text of /proc/[pid]/stat. */
public class Stat extends ProcFile {
    public static final Parcelable.Creator<Stat> CREATOR = new ProcessAndWallpaperCreator(1);

    public Stat(Parcel in) {
        super(in);
    }
}
