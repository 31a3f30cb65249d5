/*
 * Wraps a WallpaperColors and its hint bits so they can be passed in a Parcel. writeToParcel
 * writes a presence flag (1 or 0), the colours only when present, then the hints; the Parcel
 * constructor reads them in that same order. equals and hashCode use colors only, so wraps with
 * the same colours but different hints are equal. Static fields hold the home, lock and
 * last-previewed colours.
 */
package com.android.wallpaper.util;

import android.app.WallpaperColors;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;
import android.graphics.drawable.Drawable;

import app.parcel.creators.ComponentParcelCreator;

/** The colours of one wallpaper and their hints (bit 1: dark text reads well on it); equal when the colours are. */
public class WallpaperColorWrap implements Parcelable {
    public static final Parcelable.Creator<WallpaperColorWrap> CREATOR = new ComponentParcelCreator(8);
    public final WallpaperColors colors;
    private final int colorHints;

    /**
     * colors is null here, so all wraps made this way are equal to one another whatever their
     * hints.
     */
    public WallpaperColorWrap(int colorHints) {
        this.colors = null;
        this.colorHints = colorHints;
    }

    public WallpaperColorWrap(WallpaperColors colors) {
        this.colors = colors;
        // A null WallpaperColors gives hints 0.
        this.colorHints = colors == null ? 0 : colors.getColorHints();
    }

    public WallpaperColorWrap(Parcel in) {
        colors = in.readInt() == 1 ? WallpaperColors.CREATOR.createFromParcel(in) : null;
        colorHints = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(colors == null ? 0 : 1);
        if (colors != null) {
            colors.writeToParcel(dest, flags);
        }
        dest.writeInt(colorHints);
    }

    public int getColorHints() {
        return colorHints;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof WallpaperColorWrap && Objects.equals(colors, ((WallpaperColorWrap) other).colors);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(colors);
    }
    public static WallpaperColorWrap homeColors;
    public static WallpaperColorWrap lockColors;

    public static WallpaperColorWrap extractColors(Drawable drawable) {
        // WallpaperColors.fromDrawable computes the colours from the drawable's pixels, and the
        // hints are taken from that result.
        return new WallpaperColorWrap(WallpaperColors.fromDrawable(drawable));
    }

    /** The colours the customization page last previewed; kept when its view goes away. */
    public static WallpaperColorWrap lastPreviewColors;
}
