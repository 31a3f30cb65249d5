/*
 * A Runnable with two jobs, picked by which constructor built it. In mode 0 it splits the package
 * string and, first for the workspace and then for all apps, walks the items twice: once with
 * PackageBadgeOperator, then with PackageFolderBadgeOperator. In mode 1 it snaps the workspace to
 * a page and posts the stored runnable on it 500 ms later. The untyped fields hold a String and a
 * count in mode 0, and a Runnable and a page index in mode 1.
 */
package com.welrovan.os14.launcher;

import android.view.View;

import com.welrovan.os14.launcher.notificationbadge.badge.PackageKey;
import com.welrovan.os14.launcher.util.UIUtil;

import java.util.HashSet;

/**
 * Has two uses. Mode 0 updates badge counts for a package string on workspace and all-apps items.
 * Mode 1 snaps to a page and then posts a runnable.
 */
final class BadgeUpdateOrSnapTask implements Runnable {

    public final int mode;
    final Launcher launcher;
    final int countOrPage;
    /**
     * Cast in run to String or Runnable depending on the mode, so each constructor must store the
     * matching type.
     */
    final Object nameOrRunnable;

    /**
     * Mode 1: i is the page index, and the runnable is posted 500 ms later.
     */
    public BadgeUpdateOrSnapTask(Launcher launcher, int i, Runnable runnable) {
        this.mode = 1;
        this.launcher = launcher;
        this.countOrPage = i;
        this.nameOrRunnable = runnable;
    }

    /**
     * Mode 0: str is split by UIUtil.initStringData, and i is the count handed to the item
     * visitors.
     */
    public BadgeUpdateOrSnapTask(Launcher launcher, String str, int i) {
        this.mode = 0;
        this.launcher = launcher;
        this.nameOrRunnable = str;
        this.countOrPage = i;
    }

    @Override
    public final void run() {
        // The (Launcher, String, int) constructor sets 0 and the (Launcher, int, Runnable) one
        // sets 1. Any value other than 0 takes the snap path.
        switch (this.mode) {
            case 0: {
                Workspace workspace = this.launcher.mWorkspace;
                String str = (String) this.nameOrRunnable;
                if (workspace != null && str != null) {
                    String[] initStringData = UIUtil.initStringData(str);
                    // Strings with fewer than two parts are skipped; only the first part is used,
                    // as the name.
                    if (initStringData.length >= 2) {
                        String name = initStringData[0];
                        // A fresh key and set for each view, so the workspace passes and the
                        // all-apps passes share nothing.
                        PackageKey packageKey = new PackageKey(null);
                        HashSet hashSet = new HashSet();
                        int count = this.countOrPage;
                        // Both passes share one key and one set, so the second pass sees what the
                        // first one added.
                        workspace.mapOverItems(true, new PackageBadgeOperator(count, workspace, packageKey, name, hashSet));
                        workspace.mapOverItems(false, new PackageFolderBadgeOperator(count, workspace, packageKey, name, hashSet));
                    }
                }
                // All-apps is updated even when the workspace is null, and the string is split
                // again.
                AppsCustomizePagedView appsCustomizePagedView = this.launcher.mAppsCustomizeContent;
                if (appsCustomizePagedView != null && str != null) {
                    String[] initStringData = UIUtil.initStringData(str);
                    if (initStringData.length >= 2) {
                        String name = initStringData[0];
                        PackageKey packageKey = new PackageKey(null);
                        HashSet hashSet = new HashSet();
                        int count = this.countOrPage;
                        appsCustomizePagedView.mapOverItems(true, new PackageBadgeOperator(count, appsCustomizePagedView, packageKey, name, hashSet));
                        appsCustomizePagedView.mapOverItems(false, new PackageFolderBadgeOperator(count, appsCustomizePagedView, packageKey, name, hashSet));
                    }
                }
                return;
            }
            default: {
                // Mode 1 needs the workspace; when it is null, neither the snap nor the post
                // happens.
                SmoothPagedView workspace = this.launcher.mWorkspace;
                if (workspace != null) {
                    // With IS_IOS_LAUNCHER there is no snap, but the runnable is still posted.
                    if (!Utilities.IS_IOS_LAUNCHER) {
                        workspace.snapToPage(this.countOrPage);
                    }
                    View workspaceView = this.launcher.mWorkspace;
                    // Posting on the workspace view runs the runnable on its UI thread after 500
                    // ms.
                    workspaceView.postDelayed((Runnable) this.nameOrRunnable, 500);
                }
                return;
            }
        }
    }
}
