package com.welrovan.os14.launcher;

/** Carries the all-apps screen whose sort choice FolderColorChangeListener (mode 2) applies. */
final class AppsSortTabHostRef {

    final AppsCustomizeTabHost this$0;

    AppsSortTabHostRef(AppsCustomizeTabHost host) {
        this.this$0 = host;
    }
}
