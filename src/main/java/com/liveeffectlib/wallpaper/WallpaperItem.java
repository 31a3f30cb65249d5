package com.liveeffectlib.wallpaper;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.creators.WallpaperItemCreator;
import com.liveeffectlib.LiveEffectItem;

/** A live-effect wallpaper. */
public class WallpaperItem extends LiveEffectItem {
    public static final Parcelable.Creator<WallpaperItem> CREATOR = new WallpaperItemCreator(7);

    public WallpaperItem(Parcel in) {
        super(in);
    }
}
