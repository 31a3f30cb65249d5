/*
 * Click handler for reset-related dialogs in LauncherSetting: action 0 delegates to the setting
 * screen's confirm handler, and other actions open a second confirmation dialog before anything is
 * reset.
 */
package com.welrovan.os14.launcher;

import android.content.DialogInterface;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public final class ConfirmResetDialogListener implements DialogInterface.OnClickListener {
    public final int action;
    public final LauncherSetting setting;

    public ConfirmResetDialogListener(LauncherSetting launcherSetting, int action) {
        this.action = action;
        this.setting = launcherSetting;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        LauncherSetting launcherSetting = this.setting;
        switch (this.action) {
            case 0:
                LauncherSetting.onConfirmDialogClick(launcherSetting, dialogInterface);
                return;
            default:
                launcherSetting.getClass();
                // The second dialog's positive button gets a ResetSettingsListener that receives
                // the clicked button index as its action code; the negative button has no listener
                // and only closes the dialog.
                new MaterialAlertDialogBuilder(launcherSetting).setTitle((int) R.string.secondary_confirm_message).setMessage((int) R.string.confirm_reset_message).setPositiveButton((int) R.string.save_setting, (DialogInterface.OnClickListener) new ResetSettingsListener(launcherSetting, which)).setNegativeButton((int) R.string.store_cancel, (DialogInterface.OnClickListener) null).show();
                return;
        }
    }
}
