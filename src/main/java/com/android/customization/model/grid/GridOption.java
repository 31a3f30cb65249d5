/*
 * A Parcelable grid choice with a title and row and column counts.
 */
package com.android.customization.model.grid;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.creators.ProcessAndWallpaperCreator;

/** A home-screen grid option. */
public class GridOption implements Parcelable {
    public static final Parcelable.Creator<GridOption> CREATOR = new ProcessAndWallpaperCreator(6);
    public final String title;
    public final int rows;
    public final int cols;

    public GridOption(Parcel in) {
        // The read order must match writeToParcel (title, rows, cols); a mismatch would shift
        // every value.
        title = in.readString();
        rows = in.readInt();
        cols = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeInt(rows);
        dest.writeInt(cols);
    }
}
