/*
 * Carries a wallpaper taken from an image file as a single Uri, and builds a WallpaperAsset from
 * it on request.
 */
package com.android.wallpaper.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.creators.ProcessEffectCreator;

/** A wallpaper from an image file. */
public class ImageWallpaperInfo extends WallpaperInfo {
    public static final Parcelable.Creator<ImageWallpaperInfo> CREATOR = new ProcessEffectCreator(7);
    public final Uri uri;

    public ImageWallpaperInfo(Parcel in) {
        uri = Uri.CREATOR.createFromParcel(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Uri's static writer also accepts a null uri, and Uri.CREATOR reads that back as null.
        Uri.writeToParcel(dest, uri);
    }

    /** The image file as an asset that loads thumbnails and bitmaps. */
    public app.iconedit.WallpaperAsset getAsset(android.content.Context context) {
        // Each call makes a new asset from the path part of uri; nothing is cached.
        return new app.iconedit.WallpaperAsset(uri.getPath());
    }
}
