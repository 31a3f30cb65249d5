/*
 * Takes only pagedView and folderIds on to FolderBadgeOperator. count, packageKey and name are
 * accepted but not kept.
 */
package com.welrovan.os14.launcher;

import android.view.View;

import com.welrovan.os14.launcher.notificationbadge.badge.PackageKey;

import java.util.HashSet;

/** Second badge pass: each folder the first pass found shows the sum of its items' badges. */
class PackageFolderBadgeOperator extends FolderBadgeOperator {

    PackageFolderBadgeOperator(int count, PagedView pagedView, PackageKey packageKey, String name, HashSet folderIds) {
        super(pagedView, folderIds);
    }
}
