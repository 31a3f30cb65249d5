/*
 * Wraps the all-apps tab host so the sort listener can reach it.
 */
package com.welrovan.os14.launcher;

/** Carries the all-apps screen whose sort choice FolderColorChangeListener (mode 2) applies. */
final class AppsSortTabHostRef {

    final AppsCustomizeTabHost tabHost;

    AppsSortTabHostRef(AppsCustomizeTabHost host) {
        this.tabHost = host;
    }
}
