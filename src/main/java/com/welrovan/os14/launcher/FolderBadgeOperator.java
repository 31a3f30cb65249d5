/*
 * Pairs an owner with a second object. As an ItemOperator, it sets the badge count on the
 * BubbleTextView of each FolderInfo whose id is in mTask.
 */
package com.welrovan.os14.launcher;

import android.view.View;

import java.util.HashSet;

/**
 * A pair: the owner and what it works on (mTask). As an ItemOperator (owner a PagedView,
 * mTask the folder ids of a first badge pass) it shows each such folder's badge; it also carries
 * the launcher and the dialog of a pending set-default-launcher request.
 */
class FolderBadgeOperator implements ItemOperator {

    final Object owner;
    final Object mTask;

    FolderBadgeOperator(Object owner, Object task) {
        this.owner = owner;
        this.mTask = task;
    }

    @Override
    public boolean evaluate(ItemInfo info, View view, View parent) {
        // mTask must be a HashSet here; other items, and folders not in the set, are left
        // unchanged.
        if (info instanceof FolderInfo && ((HashSet<?>) mTask).contains(info.id)) {
            ((BubbleTextView) view).setBadgeCount(((FolderInfo) info).getBadgeCount());
        }
        // Returns false for every item, whether it matched or not.
        return false;
    }
}
