/*
 * Holds one EditItemInfo, so that FolderReorderAlarmListener can reach it when an app is picked.
 */
package com.welrovan.os14.launcher;

/** Carries the EditItemInfo whose app list FolderReorderAlarmListener (event) answers. */
final class EditItemInfoRef {

    final EditItemInfo editItemInfo;

    EditItemInfoRef(EditItemInfo info) {
        this.editItemInfo = info;
    }
}
