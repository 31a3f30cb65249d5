package com.welrovan.os14.launcher;

/** Carries the Folder whose overlay MultiActionRunnable (action 0) removes once it has closed. */
final class FolderOverlayRef {

    final Folder this$0;

    FolderOverlayRef(Folder folder) {
        this.this$0 = folder;
    }
}
