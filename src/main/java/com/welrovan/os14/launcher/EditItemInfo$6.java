package com.welrovan.os14.launcher;

/** Carries the EditItemInfo whose app list Folder$12 (event) answers. */
final class EditItemInfo$6 {

    final EditItemInfo this$0;

    EditItemInfo$6(EditItemInfo info) {
        this.this$0 = info;
    }
}
