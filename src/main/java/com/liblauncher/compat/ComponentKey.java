/*
 * Pairs a ComponentName with the UserHandle it belongs to, so the same activity under two profiles
 * gives two keys. It parcels the component first and the user second, and the Parcel constructor
 * reads them in that order.
 */
package com.liblauncher.compat;

import android.content.ComponentName;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.UserHandle;
import app.parcel.creators.ComponentParcelCreator;

/** An app's launcher activity and its user, as a key. */
public class ComponentKey implements Parcelable {
    public final ComponentName componentName;

    public static final Parcelable.Creator<ComponentKey> CREATOR = new ComponentParcelCreator(1);
    public final UserHandle user;

    /** The activity for the current user. */
    public ComponentKey(ComponentName componentName) {
        this.componentName = componentName;
        // The one-argument form always takes the calling process's own user.
        this.user = android.os.Process.myUserHandle();
    }

    public ComponentKey(Parcel in) {
        componentName = ComponentName.readFromParcel(in);
        user = UserHandle.readFromParcel(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ComponentName.writeToParcel(componentName, dest);
        UserHandle.writeToParcel(user, dest);
    }
}
