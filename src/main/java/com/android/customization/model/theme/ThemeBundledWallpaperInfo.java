/*
 * Carries a wallpaper bundled in a theme package across a Parcel as two strings, the package name
 * and the resource name, so the picker can hand it between components.
 */
package com.android.customization.model.theme;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.creators.ProcessEffectCreator;
import com.android.wallpaper.model.WallpaperInfo;

/** A wallpaper bundled in a theme package. */
public class ThemeBundledWallpaperInfo extends WallpaperInfo {
    public static final Parcelable.Creator<ThemeBundledWallpaperInfo> CREATOR = new ProcessEffectCreator(10);
    public final String packageName;
    public final String resName;

    /**
     * The two strings must be read in the order writeToParcel writes them: packageName, then
     * resName. If one side changes order without the other, the two names come back swapped.
     */
    public ThemeBundledWallpaperInfo(Parcel in) {
        packageName = in.readString();
        resName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(packageName);
        dest.writeString(resName);
    }
}
