/*
 * Lets the user replace the picture of one home-screen icon. show lists the apps loadAllApps
 * returns by their labels, and a pick goes as an AppEntry of that app's package and label to a
 * FolderReorderAlarmListener that holds this object. The neutral button instead starts the photo
 * editor for a result under REQUEST_PHOTO. The static helpers give other classes the activity and
 * set the launcher's own icon.
 */
package com.welrovan.os14.launcher;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.List;

import appevents.AppEntry;

/** Changes an app icon's picture to another app's icon, picked from a list (this launcher: its own), or to a photo. */
public class EditItemInfo {

    static final int REQUEST_PHOTO = 20;

    private final Launcher mLauncher;
    final BubbleTextView mIcon;

    public EditItemInfo(Launcher launcher, BubbleTextView icon) {
        mLauncher = launcher;
        mIcon = icon;
    }

    /** Lists the apps whose icon can be taken. */
    public void show() {
        List<ResolveInfo> apps = mLauncher.loadAllApps();
        CharSequence[] labels = new CharSequence[apps.size()];
        // Labels are built in the same order as apps, so the dialog's index which picks both the
        // package and its label.
        for (int i = 0; i < labels.length; i++) {
            labels[i] = apps.get(i).loadLabel(mLauncher.getPackageManager());
        }
        // Registered with the launcher before the dialog is shown, so the edit in progress is
        // already held there when either button acts.
        mLauncher.mEditingItem = this;
        FolderReorderAlarmListener listener = new FolderReorderAlarmListener(new EditItemInfoRef(this), 0);
        new AlertDialog.Builder(mLauncher).setItems(labels, (d, which) -> listener.event(
                new AppEntry(apps.get(which).activityInfo.packageName, labels[which].toString())))
                // or a photo of the user's, cropped square
                .setNeutralButton(R.string.edit_info_photo, (d, which) -> mLauncher.startActivityForResult(
                        new Intent(mLauncher, com.welrovan.editlib.EditInfoActivity.class), REQUEST_PHOTO)).show();
    }

    static Activity getActivity(EditItemInfo info) {
        return info.mLauncher;
    }

    /** The icon takes this launcher's own. */
    static void selectLauncherIcon(EditItemInfo info) {
        // The icon keeps its current text as its label; only the picture changes.
        info.mIcon.applyFromApp(info.mIcon.getText(), info.mLauncher.getApplicationInfo().loadIcon(info.mLauncher.getPackageManager()));
    }
}
