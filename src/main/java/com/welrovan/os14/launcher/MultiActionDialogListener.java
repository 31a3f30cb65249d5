/*
 * Dialog click handler that serves five unrelated dialogs. It chooses the work by action and casts
 * the Object target to the type that work needs: gesture info, a settings activity, a
 * control-center holder, a permission request, or a service fragment. Actions 0 and 1 pass the
 * dialog to static handlers, and only action 2 dismisses it here.
 */
package com.welrovan.os14.launcher;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import app.clicklistener.ControlCenterHolder;
import com.welrovan.controlcenter.ControlCenterPanel;
import activitystart.ActivityLauncher;
import permission.PermissionHelper;
import permrequest.PermissionRequest;
import app.iconedit.ServiceFragment;

public final class MultiActionDialogListener implements DialogInterface.OnClickListener {
    public final int action;
    public final Object target;

    public MultiActionDialogListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.action) {
            case 0:
                DockGesturesInfo.onGestureDialogClick((DockGesturesInfo) this.target, dialogInterface);
                return;
            case 1:
                LauncherSetting.onSettingDialogClick((Activity) this.target, dialogInterface);
                return;
            case 2:
                ControlCenterHolder holder = (ControlCenterHolder) this.target;
                holder.getClass();
                ControlCenterPanel panel = (ControlCenterPanel) holder.panel;
                // Opens the overlay-permission screen for the panel's package through startSafely,
                // then hides the panel and dismisses the dialog.
                ActivityLauncher.startSafely(panel.context, new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + panel.context.getPackageName())));
                panel.hide();
                dialogInterface.dismiss();
                return;
            case 3:
                // Asks the request's activity for the Bluetooth connect runtime permission.
                PermissionHelper.requestPermissions((Activity) ((PermissionRequest) this.target).activity, new String[]{"android.permission.BLUETOOTH_CONNECT"});
                return;
            default:
                ServiceFragment fragment = (ServiceFragment) this.target;
                // Without a stored service intent the click does nothing; otherwise the service is
                // started and the fragment's state is updated with false.
                if (fragment.serviceIntent != null) {
                    fragment.requireContext().startService(fragment.serviceIntent);
                    fragment.updateState(false);
                    return;
                }
                return;
        }
    }
}
