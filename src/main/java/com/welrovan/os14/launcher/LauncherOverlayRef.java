/*
 * A plain holder: both references are fixed at construction, read directly by package code, and
 * never checked for null.
 */
package com.welrovan.os14.launcher;

import android.view.ViewGroup;

/** Carries the launcher and the page container whose overlay FolderColorClickListener (mode 1) removes. */
final class LauncherOverlayRef {

    final Launcher launcher;
    final ViewGroup layoutParent;

    LauncherOverlayRef(Launcher launcher, ViewGroup layoutParent) {
        this.launcher = launcher;
        this.layoutParent = layoutParent;
    }
}
