/*
 * Opens the system screen where the user lets this app change system settings, when a dialog
 * button that uses this listener is pressed. The Activity it starts from is reached through
 * target, a SwitchBinding whose host is that Activity.
 */
package com.android.customization.picker.theme;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import ui.widget.SwitchBinding;

/** Mode 1: the write-settings dialog's button opens the system screen that grants it. */
public final class WriteSettingsClickListener implements DialogInterface.OnClickListener {
    public final Object target;
    public final int mode;

    public WriteSettingsClickListener(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // target must be a SwitchBinding whose host is an Activity; anything else throws
        // ClassCastException here.
        Activity activity = (Activity) ((SwitchBinding) target).host;
        // The package: URI, such as package:a.b for package a.b, points the settings screen at
        // this app alone.
        activity.startActivity(new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS,
                Uri.parse("package:" + activity.getPackageName())));
    }
}
