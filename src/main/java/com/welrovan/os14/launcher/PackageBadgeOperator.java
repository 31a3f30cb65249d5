/*
 * Used while mapOverItems walks the items. It applies one package's badge count to the matching
 * items and collects the ids of the folders that hold them.
 */
package com.welrovan.os14.launcher;

import android.view.View;

import com.welrovan.os14.launcher.notificationbadge.badge.PackageKey;

import java.util.HashSet;

/** First badge pass: the named package's items get count; folders holding one go into folderIds. */
class PackageBadgeOperator implements ItemOperator {

    final int count;
    final PagedView pagedView;
    final PackageKey packageKey;
    final String name;
    final HashSet<Long> folderIds;

    PackageBadgeOperator(int count, PagedView pagedView, PackageKey packageKey, String name, HashSet folderIds) {
        this.count = count;
        this.pagedView = pagedView;
        this.packageKey = packageKey;
        this.name = name;
        this.folderIds = folderIds;
    }

    @Override
    public boolean evaluate(ItemInfo info, View view, View parent) {
        // The item must carry package info, and that package must equal name.
        if (packageKey.updateFromItemInfo(info) && packageKey.mPackageName.equals(name)) {
            info.badgeCount = count;
            // A container of 0 or more is a folder id and is saved for the folder pass. The other
            // items get their icon updated directly, and their view must be a BubbleTextView.
            if (info.container >= 0) {
                folderIds.add(info.container);
            } else {
                ((BubbleTextView) view).setBadgeCount(count);
            }
        }
        // Always returns false, so the walk never stops early.
        return false;
    }
}
