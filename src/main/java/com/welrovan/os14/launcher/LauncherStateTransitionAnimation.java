/*
 * Holds one of two unrelated payloads, chosen by the constructor. One is the badge-matching state
 * that evaluate uses. The other is a Launcher reference, with the badge fields left null. Only an
 * instance built with the three-argument constructor may be passed to evaluate, because the
 * Launcher constructor leaves packageKey and badges null.
 */
package com.welrovan.os14.launcher;

import android.view.View;

import com.welrovan.os14.launcher.notificationbadge.badge.PackageKey;

import java.util.HashSet;
import java.util.Set;

/**
 * First pass of a notification badge update: items whose package is among the updated badges
 * take the badge's count; folders holding one go into folderIds. Also carries mLauncher for the
 * kill-process button (RestartLauncherRef).
 */
class LauncherStateTransitionAnimation implements ItemOperator {

    final Object mLauncher;
    private final PackageKey packageKey;
    private final Set<PackageKey> badges;
    private final HashSet<Long> folderIds;

    LauncherStateTransitionAnimation(PackageKey packageKey, Set badges, HashSet folderIds) {
        this.mLauncher = null;
        this.packageKey = packageKey;
        this.badges = badges;
        this.folderIds = folderIds;
    }

    LauncherStateTransitionAnimation(Launcher launcher) {
        this.mLauncher = launcher;
        this.packageKey = null;
        this.badges = null;
        this.folderIds = null;
    }

    @Override
    public boolean evaluate(ItemInfo info, View view, View parent) {
        // The same packageKey instance is refilled from each item, then compared with every badge
        // in the set.
        if (packageKey.updateFromItemInfo(info)) {
            for (PackageKey badge : badges) {
                if (badge.equals(packageKey)) {
                    // A new PackageBadgeOperator checks the package name again and applies the
                    // badge's count. Its pagedView is null, which its evaluate never reads.
                    new PackageBadgeOperator(badge.count, null, packageKey, badge.mPackageName, folderIds).evaluate(info, view, parent);
                }
            }
        }
        // Always returns false, so mapOverItems keeps walking through every item.
        return false;
    }
}
