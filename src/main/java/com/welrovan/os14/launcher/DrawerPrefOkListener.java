/*
 * Dialog click handler that forwards an OK press, with its two captured activity references and
 * the dialog, to ABCDrawerPrefActivity's static drawer-dialog handler; the button index is
 * ignored.
 */
package com.welrovan.os14.launcher;

import android.app.Activity;
import android.content.DialogInterface;

public final class DrawerPrefOkListener implements DialogInterface.OnClickListener {
    public final ABCDrawerPrefActivity activity;
    public final Activity context;

    public DrawerPrefOkListener(ABCDrawerPrefActivity abcDrawerPrefActivity, ABCDrawerPrefActivity abcDrawerPrefActivity2) {
        this.activity = abcDrawerPrefActivity;
        this.context = abcDrawerPrefActivity2;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        ABCDrawerPrefActivity.onDrawerDialogOk(this.activity, this.context, dialogInterface);
    }
}
