/*
 * Dialog button handler that either opens the system overlay-permission screen for this package or
 * restores stored setting values, dismissing the dialog in both cases.
 */
package com.welrovan.os14.launcher;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.welrovan.os14.launcher.setting.data.SettingData;

public final class OverlayRestoreDialogListener implements DialogInterface.OnClickListener {
    public final int action;
    public final Activity activity;

    public OverlayRestoreDialogListener(Activity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        Activity activity = this.activity;
        switch (this.action) {
            case 0:
                try {
                    // Request code 2112 identifies the result in the activity; a launch failure,
                    // such as no activity handling the intent, shows a long malformed-or-invalid
                    // toast.
                    activity.startActivityForResult(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + activity.getPackageName())), 2112);
                } catch (Exception unused) {
                    Toast.makeText(activity, R.string.malformed_or_invalid, 1).show();
                }
                dialogInterface.dismiss();
                return;
            default:
                // Other actions need the activity to be a LauncherSetting; otherwise the cast
                // throws ClassCastException before restorePrefValue runs.
                LauncherSetting launcherSetting = (LauncherSetting) activity;
                launcherSetting.getClass();
                SettingData.restorePrefValue(launcherSetting);
                dialogInterface.dismiss();
                return;
        }
    }
}
