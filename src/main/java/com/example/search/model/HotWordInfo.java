/*
 * Parcelable holder of nine public string fields with no logic of its own. writeToParcel writes
 * them in declaration order, and CREATOR rebuilds them.
 */
package com.example.search.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.creators.ProcessEffectCreator;

/** A trending search word with its link and source; ProcessEffectCreator reads the nine strings in this order. */
public class HotWordInfo implements Parcelable {
    public static final Parcelable.Creator<HotWordInfo> CREATOR = new ProcessEffectCreator(11);
    public String word;
    public String type;
    public String url;
    public String iconUrl;
    public String title;
    public String description;
    public String source;
    public String tag;
    public String extra;

    @Override
    public int describeContents() {
        // 0 declares that the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Adding, removing or moving a field here must be matched in ProcessEffectCreator, or
        // every later field is read into the wrong slot. Null strings are written, and read back,
        // as null.
        dest.writeString(word);
        dest.writeString(type);
        dest.writeString(url);
        dest.writeString(iconUrl);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(source);
        dest.writeString(tag);
        dest.writeString(extra);
    }
}
