/*
 * Dialog click handler that forwards the click, together with the captured preference and activity
 * references, to ABCDrawerPrefActivity's static preference-dialog handler.
 */
package com.welrovan.os14.launcher;

import android.app.Activity;
import android.content.DialogInterface;
import android.preference.Preference;

public final class DrawerPrefDialogListener implements DialogInterface.OnClickListener {
    public final ABCDrawerPrefActivity activity;
    public final Activity context;
    public final Preference preference;

    /**
     * Both activity parameters take ABCDrawerPrefActivity instances and are passed on unchanged;
     * the second is stored typed as a plain Activity.
     */
    public DrawerPrefDialogListener(ABCDrawerPrefActivity abcDrawerPrefActivity, Preference preference, ABCDrawerPrefActivity abcDrawerPrefActivity2) {
        this.activity = abcDrawerPrefActivity;
        this.preference = preference;
        this.context = abcDrawerPrefActivity2;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        ABCDrawerPrefActivity.onPreferenceDialogClick(this.activity, this.preference, this.context, dialogInterface);
    }
}
