/*
 * Pairs a Launcher with a preference key for a dock gesture; the dialog click helper switches that
 * key on.
 */
package com.welrovan.os14.launcher;

import android.content.DialogInterface;
import android.preference.PreferenceManager;

/** A gesture on the dock (key) and whether it is on; its dialog's OK turns it on. */
public class DockGesturesInfo {

    /** A swipe up on the dock opens the app chosen for it (Hotseat.onSwipeUp). */
    static final String SWIPE_UP = "pref_dock_swipe_up";

    final Launcher mLauncher;
    final String mKey;

    public DockGesturesInfo(Launcher launcher, String key) {
        mLauncher = launcher;
        mKey = key;
    }

    static void onGestureDialogClick(DockGesturesInfo info, DialogInterface dialog) {
        // apply writes in the background and reports no failure, and the dialog is dismissed
        // without waiting for it.
        PreferenceManager.getDefaultSharedPreferences(info.mLauncher).edit().putBoolean(info.mKey, true).apply();
        dialog.dismiss();
    }
}
