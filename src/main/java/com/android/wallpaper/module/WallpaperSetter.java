/*
 * Shows an OK/cancel question over the activity. OK starts the system's wallpaper flow: for a live
 * wallpaper, the live-wallpaper change screen for its component; otherwise a chooser of
 * ACTION_SET_WALLPAPER handlers. The dialog is kept in a field so DialogLifecycleObserver,
 * registered on the activity's lifecycle, can dismiss it.
 */
package com.android.wallpaper.module;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;

import com.android.wallpaper.model.LiveWallpaperInfo;
import com.welrovan.os14.launcher.R;

import app.iconedit.LiveWallpaperPageFragment;

/**
 * Sets the wallpaper a picker page previews: asks first, then hands it to the system's setter.
 * The question is dismissed when its activity is destroyed (DialogLifecycleObserver).
 */
public final class WallpaperSetter {
    /**
     * Replaced on every call, so only the latest question is reachable from here.
     */
    public Dialog dialog;
    // Dismisses the question when its activity goes; added once, however often the question is asked.
    private final DialogLifecycleObserver observer = new DialogLifecycleObserver(this);

    public void showSetWallpaperDialog(Activity activity, FragmentManager fm, Fragment fragment, boolean isLive) {
        if (activity == null) {
            return;
        }
        // fragment must be a LiveWallpaperPageFragment, and when isLive is true its wallpaper must
        // be a LiveWallpaperInfo. Otherwise a ClassCastException is thrown, the second one only
        // when OK is pressed.
        com.android.wallpaper.model.WallpaperInfo wallpaper = ((LiveWallpaperPageFragment) fragment).wallpaper;
        dialog = new AlertDialog.Builder(activity)
                .setMessage(R.string.set_wallpaper_confirm)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (d, w) -> activity.startActivity(isLive
                        // A live wallpaper goes to the system's live-wallpaper preview.
                        ? new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER).putExtra(
                                WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                                ((LiveWallpaperInfo) wallpaper).info.getComponent())
                        : Intent.createChooser(new Intent(Intent.ACTION_SET_WALLPAPER), null)))
                .show();
        // Activities that are not LifecycleOwners get no observer, so their dialog is not
        // dismissed when they are destroyed.
        if (activity instanceof LifecycleOwner) {
            ((LifecycleOwner) activity).getLifecycle().addObserver(observer);
        }
    }
}
