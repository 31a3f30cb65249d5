/*
 * Asks the user, with an ActionDialogFragment, to confirm setting a recommended wallpaper. An
 * answer reported through onValueChanged hands FLAG_SYSTEM to the ApplyResultCallback, and the
 * caller then does the setting. persister, preferences, logger and isFullScreen are kept as public
 * fields; requestDestination reads none of them.
 */
package com.android.wallpaper.module;

import android.app.WallpaperManager;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.iconedit.ActionDialogFragment;
import app.iconedit.OptionDialogListener;
import applyflow.ApplyResultCallback;

/** Sets a chosen wallpaper through the persister. */
public final class WallpaperDestinationSetter {
    public final StaticWallpaperSetter persister;
    public final com.android.billingclient.api.WallpaperPreferences preferences;
    public final Object logger;
    public final boolean isFullScreen;

    public WallpaperDestinationSetter(StaticWallpaperSetter persister, com.android.billingclient.api.WallpaperPreferences preferences, Object logger, boolean isFullScreen) {
        this.persister = persister;
        this.preferences = preferences;
        this.logger = logger;
        this.isFullScreen = isFullScreen;
    }

    /**
     * Asks yes/no before the wallpaper is set; yes hands the destination to the callback. The
     * persister sets the home screen only, so that is the one destination offered.
     */
    public void requestDestination(FragmentActivity activity, FragmentManager fragmentManager, ApplyResultCallback callback,
            boolean isLiveWallpaper) {
        ActionDialogFragment dialog = new ActionDialogFragment();
        dialog.messageRes = com.welrovan.os14.R.string.set_recommended_wallpaper_confirm;
        dialog.listener = new OptionDialogListener() {
            @Override
            public void onToggled(boolean confirmed) {
                // The answer came through onValueChanged; a cancel sets nothing.
            }

            @Override
            public void onValueChanged(int which) {
                // which is not read: every answer that reaches here selects the home screen, the
                // only target StaticWallpaperSetter writes.
                callback.onDestinationSelected(WallpaperManager.FLAG_SYSTEM);
            }
        };
        // The dialog is added to fragmentManager under the tag set_wallpaper. activity and
        // isLiveWallpaper are not read by this method.
        dialog.show(fragmentManager, "set_wallpaper");
    }
}
