/*
 * Builds the picker's wallpaper page fragment from its arguments. It also hands out one lazily
 * created instance each of the ads client, the wallpaper fetcher and the static wallpaper setter.
 * Each getter is synchronized on the provider, so concurrent first calls create only one object.
 * Each object is built on the application context rather than the caller's.
 */
package com.android.wallpaper.module;

import android.content.Context;
import android.os.Bundle;

import app.iconedit.LiveWallpaperPageFragment;
import com.android.wallpaper.model.WallpaperInfo;

/**
 * The app's module factory; LauncherApplication hands it to PrimeHelper.setFactory.
 */
public final class DefaultModuleProvider extends LazyModuleFactory {
    public AdsIdentifierClient adsIdentifierClient;
    public WallpaperFetcher wallpaperFetcher;
    public StaticWallpaperSetter wallpaperSetter;

    @Override
    public LiveWallpaperPageFragment createWallpaperPickerFragment(WallpaperInfo destWallpaper, int fragmentId,
            boolean pictureReasonHint, boolean fromScroller, boolean fromCat) {
        // All five arguments go into the bundle under fixed keys, which the fragment must read
        // with the same names. destWallpaper is stored as a Parcelable, so any WallpaperInfo kind
        // fits.
        Bundle args = new Bundle();
        args.putInt("fragment_id", fragmentId);
        args.putBoolean("picture_reason_hint", pictureReasonHint);
        args.putBoolean("from_scroller", fromScroller);
        args.putBoolean("from_category", fromCat);
        args.putParcelable("wallpaper", destWallpaper);
        LiveWallpaperPageFragment fragment = new LiveWallpaperPageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public synchronized AdsIdentifierClient getAdsIdentifierClient(Context context) {
        if (adsIdentifierClient == null) {
            adsIdentifierClient = new AdsIdentifierClient(context.getApplicationContext());
        }
        return adsIdentifierClient;
    }

    @Override
    public synchronized WallpaperFetcher getWallpaperFetcher(Context context) {
        if (wallpaperFetcher == null) {
            wallpaperFetcher = new WallpaperFetcher(context.getApplicationContext());
        }
        return wallpaperFetcher;
    }

    public synchronized StaticWallpaperSetter getWallpaperSetter(Context context) {
        if (wallpaperSetter == null) {
            // The setter receives the preferences that the inherited getWallpaperPreferences
            // returns for the same context.
            wallpaperSetter = new StaticWallpaperSetter(context.getApplicationContext(), getWallpaperPreferences(context));
        }
        return wallpaperSetter;
    }
}
