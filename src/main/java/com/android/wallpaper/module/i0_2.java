package com.android.wallpaper.module;

import android.app.WallpaperManager;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import applyflow.ApplyResultCallback;

/** Sets a chosen wallpaper through the persister. */
public final class i0_2 {
    public final StaticWallpaperSetter persister;
    public final com.android.billingclient.api.b_2 preferences;
    public final Object logger;
    public final boolean isFullScreen;

    public i0_2(StaticWallpaperSetter persister, com.android.billingclient.api.b_2 preferences, Object logger, boolean isFullScreen) {
        this.persister = persister;
        this.preferences = preferences;
        this.logger = logger;
        this.isFullScreen = isFullScreen;
    }

    /** Picks where the wallpaper goes and hands it to the callback. */
    public void c(FragmentActivity activity, FragmentManager fragmentManager, ApplyResultCallback callback,
            boolean isLiveWallpaper) {
        // The persister sets the home screen only, so that is the one destination offered.
        callback.onDestinationSelected(WallpaperManager.FLAG_SYSTEM);
    }
}
