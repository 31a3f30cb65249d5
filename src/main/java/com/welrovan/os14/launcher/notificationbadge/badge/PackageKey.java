/*
 * Keys badge counts by app package: equality and hash use the package name alone, and a key can be
 * repointed at an item's package in place.
 */
package com.welrovan.os14.launcher.notificationbadge.badge;

import com.welrovan.os14.launcher.AppInfo;
import com.welrovan.os14.launcher.ItemInfo;

import java.util.Objects;

/** A package's badge: equal keys name the same package; count is its unread notifications. */
public class PackageKey {

    public String mPackageName;
    public int count;

    public PackageKey(String packageName) {
        mPackageName = packageName;
    }

    /** Points this key at the item's package; false when the item is no app. */
    public boolean updateFromItemInfo(ItemInfo info) {
        // Only AppInfo items with a component have a package; any other item leaves the key
        // unchanged.
        if (!(info instanceof AppInfo) || ((AppInfo) info).componentName == null) {
            return false;
        }
        mPackageName = ((AppInfo) info).componentName.getPackageName();
        return true;
    }

    @Override
    public boolean equals(Object o) {
        // count takes no part, so two keys for one package are equal even when their counts
        // differ.
        return o instanceof PackageKey && Objects.equals(mPackageName, ((PackageKey) o).mPackageName);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(mPackageName);
    }
}
