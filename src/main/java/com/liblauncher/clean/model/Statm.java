/*
 * Keeps the statm file's text in the one string ProcFile parcels, with its own CREATOR so the type
 * survives unparceling.
 */
package com.liblauncher.clean.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.creators.ProcessEffectCreator;

/** The text of /proc/[pid]/statm. */
public class Statm extends ProcFile {
    public static final Parcelable.Creator<Statm> CREATOR = new ProcessEffectCreator(1);

    public Statm(Parcel in) {
        super(in);
    }
}
