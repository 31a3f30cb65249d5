/*
 * Wraps the platform android.app.WallpaperInfo of an installed live wallpaper, so the picker can
 * pass it in a Parcel and list every one installed. Parceling is handed wholly to the platform
 * object. getAll asks the package manager for every service that handles the wallpaper service
 * interface and wraps each one that parses.
 */
package com.android.wallpaper.model;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Parcel;
import android.os.Parcelable;
import android.service.wallpaper.WallpaperService;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import app.parcel.creators.WallpaperItemCreator;

/**
 * An installed live wallpaper.
 */
public final class LiveWallpaperInfo extends WallpaperInfo {
    public static final Parcelable.Creator<LiveWallpaperInfo> CREATOR = new WallpaperItemCreator(5);
    public final android.app.WallpaperInfo info;

    public LiveWallpaperInfo(android.app.WallpaperInfo info) {
        this.info = info;
    }

    public LiveWallpaperInfo(Parcel in) {
        info = android.app.WallpaperInfo.CREATOR.createFromParcel(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the platform object is written, and the Parcel constructor reads it back through
        // its own CREATOR.
        info.writeToParcel(dest, flags);
    }

    /**
     * Every installed live wallpaper whose package is not in excludedPackages (which may be null).
     */
    public static ArrayList<LiveWallpaperInfo> getAll(Context context, Set<String> excludedPackages) {
        ArrayList<LiveWallpaperInfo> wallpapers = new ArrayList<>();
        List<ResolveInfo> services = context.getPackageManager().queryIntentServices(
                new Intent(WallpaperService.SERVICE_INTERFACE), 128 /* GET_META_DATA */);
        for (ResolveInfo service : services) {
            // A null excludedPackages excludes nothing. With {"a.b"}, every service in package a.b
            // is skipped.
            if (excludedPackages != null && excludedPackages.contains(service.serviceInfo.packageName)) {
                continue;
            }
            try {
                // A service whose metadata cannot be parsed throws here. It is logged and skipped,
                // so one bad package does not stop the rest from being listed.
                wallpapers.add(new LiveWallpaperInfo(new android.app.WallpaperInfo(context, service)));
            } catch (Exception e) {
                Log.w("LiveWallpaperInfo", "Skipping wallpaper " + service.serviceInfo, e);
            }
        }
        return wallpapers;
    }
}
