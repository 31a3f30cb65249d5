/*
 * Handles clicks for several unrelated buttons, chosen by mode, and casts owner to the type that
 * mode expects: a Folder, a Hotseat, an IOSSelectUsedAppsActivity, a MaterialDialog, a
 * LauncherSetting or a SetDefaultLauncherDialog. An owner of the wrong type for its mode fails at
 * the cast with ClassCastException. Each case returns right after its work, so no case falls into
 * the next one.
 */
package com.welrovan.os14.launcher;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.welrovan.os14.launcher.dialog.MaterialDialog;
import com.welrovan.os14.launcher.setting.data.SettingData;
import com.welrovan.os14.launcher.util.UIUtil;

/**
 * mode picks the button: 0 a folder's add-apps, 1 the hotseat's voice, 2 confirming the used-apps
 * selection, 3 dismissing a dialog, 4 closing settings, others setting the default launcher.
 */
final class FolderAddAppsClickListener implements View.OnClickListener {
    final Object owner;
    public final int mode;

    public FolderAddAppsClickListener(Object owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    public final void onClick(View view) {
        switch (mode) {
            case 0:
                Folder folder = (Folder) owner;
                // Nothing happens when the rate prompt shows.
                if (!com.android.wallpaper.module.PrimeHelper.showPrimeRateDialog((Activity) folder.mLauncher)) {
                    // With the desktop lock on and isUnlockOver5Minute true, the lock dialog is
                    // shown instead of the add-apps request.
                    if (SettingData.getDesktopLockDesktop(folder.getContext()) && UIUtil.isUnlockOver5Minute()) {
                        UIUtil.showDesktopLockDialog(folder.getContext(),
                                ((Launcher) folder.mLauncher).isAlreadyOpenLockDialog);
                    } else {
                        ActivityContext activityContext = folder.mLauncher;
                        // Adding apps needs a Launcher; any other ActivityContext does nothing.
                        if (activityContext instanceof Launcher) {
                            Launcher launcher = (Launcher) activityContext;
                            launcher.requestAddAppsToFolder(folder.mInfo);
                        }
                    }
                }
                return;
            case 1:
                // Voice input starts only when the hotseat's context is a Launcher; otherwise the
                // click is ignored.
                ActivityContext activityContext2 = ((Hotseat) owner).mLauncher;
                if (activityContext2 instanceof Launcher) {
                    ((Launcher) activityContext2).startVoice();
                    return;
                }
                return;
            case 2:
                IOSSelectUsedAppsActivity iOSSelectUsedAppsActivity = (IOSSelectUsedAppsActivity) owner;
                // Confirmation is refused when the list is empty, or when it holds at least
                // mMinSelected apps but fewer are selected. A shorter list passes with any
                // selection: with a minimum of 4, 3 listed and 0 selected, it proceeds.
                if (IOSSelectUsedAppsActivity.getAppList(iOSSelectUsedAppsActivity).size() == 0 || (IOSSelectUsedAppsActivity.getAppList(iOSSelectUsedAppsActivity).size() >= IOSSelectUsedAppsActivity.mMinSelected && iOSSelectUsedAppsActivity.selectedInfos.size() < IOSSelectUsedAppsActivity.mMinSelected)) {
                    // The tip puts the minimum into the min_selected_tip format, and 0 is
                    // Toast.LENGTH_SHORT.
                    Toast.makeText(iOSSelectUsedAppsActivity.getApplicationContext(), iOSSelectUsedAppsActivity.getResources().getString(R.string.min_selected_tip, new Object[]{IOSSelectUsedAppsActivity.mMinSelected}), 0).show();
                    return;
                }
                Intent intent = new Intent();
                // The extra is filled from select, while the minimum check above counted
                // selectedInfos.
                intent.putParcelableArrayListExtra("selected_apps", iOSSelectUsedAppsActivity.select);
                // -1 is RESULT_OK. It is set before finish so the caller receives the selection.
                iOSSelectUsedAppsActivity.setResult(-1, intent);
                // The unselected apps are saved only outside edit mode and only when
                // IS_OS14_LAUNCHER is set.
                if (!IOSSelectUsedAppsActivity.isEditMode(iOSSelectUsedAppsActivity) && Utilities.IS_OS14_LAUNCHER) {
                    StringBuffer stringBuffer = new StringBuffer();
                    for (AppInfo appInfo : iOSSelectUsedAppsActivity.unselectedInfos) {
                        // Stored as short component strings, each followed by ';', e.g.
                        // "{a/a.B};{c/c.D};". The string is empty when nothing is unselected.
                        stringBuffer.append(appInfo.componentName.toShortString());
                        stringBuffer.append(";");
                    }
                    SettingData.setOS14RemoveAppsComponentName(iOSSelectUsedAppsActivity.getApplicationContext(), stringBuffer.toString());
                }
                iOSSelectUsedAppsActivity.finish();
                return;
            case 3:
                ((MaterialDialog) owner).dismiss();
                return;
            case 4:
                ((LauncherSetting) owner).finish();
                return;
            default:
                SetDefaultLauncherDialog setDefaultLauncherDialog = (SetDefaultLauncherDialog) owner;
                // Without a pending request, the click does nothing, not even dismiss.
                if (SetDefaultLauncherDialog.getLauncherRequest(setDefaultLauncherDialog) != null) {
                    // In this request, mTask is the dialog to dismiss and owner is the Launcher
                    // that makeDefaultLauncherPre receives.
                    FolderBadgeOperator access = SetDefaultLauncherDialog.getLauncherRequest(setDefaultLauncherDialog);
                    ((SetDefaultLauncherDialog) access.mTask).dismiss();
                    LauncherSetting.makeDefaultLauncherPre((Launcher) access.owner);
                    return;
                }
        }
    }
}
