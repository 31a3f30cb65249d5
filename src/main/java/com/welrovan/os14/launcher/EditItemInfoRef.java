package com.welrovan.os14.launcher;

/** Carries the EditItemInfo whose app list FolderReorderAlarmListener (event) answers. */
final class EditItemInfoRef {

    final EditItemInfo this$0;

    EditItemInfoRef(EditItemInfo info) {
        this.this$0 = info;
    }
}
