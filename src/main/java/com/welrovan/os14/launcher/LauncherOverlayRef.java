package com.welrovan.os14.launcher;

import android.view.ViewGroup;

/** Carries the launcher and the page container whose overlay FolderColorClickListener (mode 1) removes. */
final class LauncherOverlayRef {

    final Launcher this$0;
    final ViewGroup val$layoutParent;

    LauncherOverlayRef(Launcher launcher, ViewGroup layoutParent) {
        this.this$0 = launcher;
        this.val$layoutParent = layoutParent;
    }
}
