/*
 * Holds a folder's item list and derives the folder's badge from the items.
 */
package com.welrovan.os14.launcher;

import java.util.ArrayList;

/** A folder and the items in it. */
public class FolderInfo extends ItemInfo {

    /**
     * FolderIcon.bind and FolderExpandLayout walk this list in list order.
     */
    public final ArrayList<ItemInfo> contents = new ArrayList<>();
    /** The toolbox folder, which gets the search ring when opened. */
    public boolean isToolboxfolder;

    /** The folder's badge: the sum of its items' badges. */
    public int getBadgeCount() {
        // An empty folder gives 0.
        int count = 0;
        for (ItemInfo item : contents) {
            count += item.badgeCount;
        }
        return count;
    }
}
