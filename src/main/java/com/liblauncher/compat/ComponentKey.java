package com.liblauncher.compat;

import android.content.ComponentName;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.UserHandle;

import app.parcel.creators.ComponentParcelCreator;

/** An app's component with the user it belongs to. */
public class ComponentKey implements Parcelable {
    public static final Parcelable.Creator<ComponentKey> CREATOR = new ComponentParcelCreator(1);
    public final ComponentName componentName;
    public final UserHandle user;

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
