/*
 * Clears the settings screen's default shared preferences, closes the dialog, then recreates the
 * screen so it loads the defaults.
 */
package com.welrovan.os14.launcher;

import android.content.DialogInterface;
import android.preference.PreferenceManager;

/** The second reset confirmation's OK: every setting goes back to its default. */
public final class ResetSettingsListener implements DialogInterface.OnClickListener {

    final LauncherSetting setting;
    // The first dialog's button index, handed on by ConfirmResetDialogListener.
    final int which;

    public ResetSettingsListener(LauncherSetting setting, int which) {
        this.setting = setting;
        this.which = which;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // commit writes synchronously, so recreate rebuilds the screen from preferences that are
        // already cleared.
        PreferenceManager.getDefaultSharedPreferences(setting).edit().clear().commit();
        dialog.dismiss();
        setting.recreate();
    }
}
