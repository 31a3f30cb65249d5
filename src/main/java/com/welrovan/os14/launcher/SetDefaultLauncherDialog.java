/*
 * Builds a two-button MaterialDialog for the launcher. Both buttons use FolderAddAppsClickListener
 * on this dialog, with mode 5 for Set and mode 3 for cancel. Those listeners can reach the pending
 * request through getLauncherRequest.
 */
package com.welrovan.os14.launcher;

import android.content.Context;

/** Asks to make this launcher the phone's home app; "Set" opens the system's home settings. */
public class SetDefaultLauncherDialog extends com.welrovan.os14.launcher.dialog.MaterialDialog {

    // The pending request: the launcher asking (owner) and this dialog (mTask).
    private final FolderBadgeOperator mRequest;

    public SetDefaultLauncherDialog(Launcher launcher) {
        super(launcher);
        mRequest = new FolderBadgeOperator(launcher, this);
        setMessage(R.string.set_default_launcher_message);
        addButton(R.string.set_default_launcher_button, new FolderAddAppsClickListener(this, 5));
        addButton(R.string.store_cancel, new FolderAddAppsClickListener(this, 3));
    }

    static FolderBadgeOperator getLauncherRequest(SetDefaultLauncherDialog dialog) {
        return dialog.mRequest;
    }
}
