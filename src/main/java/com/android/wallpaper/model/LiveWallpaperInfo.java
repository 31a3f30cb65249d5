package com.android.wallpaper.model;

import android.content.ComponentName;
import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.creators.WallpaperItemCreator;

/** A live wallpaper, known by its service component. */
public class LiveWallpaperInfo extends WallpaperInfo {
    public static final Parcelable.Creator<LiveWallpaperInfo> CREATOR = new WallpaperItemCreator(5);
    public final ComponentName component;

    public LiveWallpaperInfo(Parcel in) {
        component = ComponentName.readFromParcel(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ComponentName.writeToParcel(component, dest);
    }
}
