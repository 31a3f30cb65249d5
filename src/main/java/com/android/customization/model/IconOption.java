/*
 * Base for icon options that carry only a title and parcel it. A subclass restores the title
 * through the Parcel constructor, which must read fields in the same order writeToParcel wrote
 * them.
 */
package com.android.customization.model;

import android.os.Parcel;
import android.os.Parcelable;

/** An icon customization option (decoration, mask, shadow, shape, stroke), passed on by its title. */
public abstract class IconOption implements Parcelable {
    public final String title;

    protected IconOption(String title) {
        this.title = title;
    }

    protected IconOption(Parcel in) {
        title = in.readString();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the contents flags are 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
    }
}
