/*
 * Dialog button handler for two actions: action 0 reads a backup name from the dialog's text field
 * and backs up data under that name, while any other action opens the system overlay-permission
 * screen for this package. Both paths dismiss the dialog afterward, except when the entered name
 * is empty.
 */
package com.welrovan.os14.launcher;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.welrovan.os14.launcher.util.FileUtil;
import com.welrovan.os14.launcher.util.UIUtil;

public final class BackupOverlayDialogListener implements DialogInterface.OnClickListener {
    public final int action;
    public final Activity activity;

    public BackupOverlayDialogListener(Activity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        Activity activity = this.activity;
        switch (this.action) {
            case 0:
                View decorView = ((Dialog) dialogInterface).getWindow().getDecorView();
                if (decorView != null) {
                    EditText text = (EditText) decorView.findViewById(R.id.setting_backup_name_edit);
                    // An empty name shows a short toast and returns before dismiss, so the dialog
                    // stays open for another try.
                    if (TextUtils.isEmpty("" + text.getText())) {
                        Toast.makeText(activity, activity.getString(R.string.backup_name_error), 0).show();
                        return;
                    }
                    try {
                        UIUtil.backupData(activity, "" + text.getText());
                    } catch (Exception unused) {
                        Toast.makeText(activity, activity.getString(R.string.backup_error), 0).show();
                        // On failure the folder at the base backup path plus "/" plus the entered
                        // name is deleted after the error toast.
                        UIUtil.deleteDirectory(FileUtil.getBaseBackupPath() + "/" + text.getText());
                    }
                }
                dialogInterface.dismiss();
                return;
            default:
                try {
                    // 2112 is the request code the activity receives back with the result; if
                    // starting the intent throws, for example when no activity handles it, a long
                    // toast is shown instead.
                    activity.startActivityForResult(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + activity.getPackageName())), 2112);
                } catch (Exception unused2) {
                    Toast.makeText(activity, R.string.malformed_or_invalid, 1).show();
                }
                dialogInterface.dismiss();
                return;
        }
    }
}
