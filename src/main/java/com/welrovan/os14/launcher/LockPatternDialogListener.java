/*
 * Dialog click handler that opens the lock-pattern chooser with a request code picked from the
 * code it was built with, then dismisses the dialog.
 */
package com.welrovan.os14.launcher;

import android.app.Activity;
import android.content.DialogInterface;

import com.welrovan.os14.launcher.locker.ChooseLockPattern;

public final class LockPatternDialogListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final int requestCode;

    public LockPatternDialogListener(Activity activity, int requestCode) {
        this.requestCode = requestCode;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int requestCode = this.requestCode;
        Activity activity = this.activity;
        // Request code 101 maps to 1108 on iOS-launcher builds and to 1102 otherwise, 102 maps to
        // 1107, and any other code only dismisses the dialog.
        if (requestCode != 101) {
            if (requestCode == 102) {
                ChooseLockPattern.startChooseLockActivity(activity, 1107);
            }
        } else {
            ChooseLockPattern.startChooseLockActivity(activity, Utilities.IS_IOS_LAUNCHER ? 1108 : 1102);
        }
        dialogInterface.dismiss();
    }
}
