package com.welrovan.os14.launcher;

/** Carries what LauncherSetting$73's restart button needs: owner holds the launcher. */
final class PagedView$6 {

    final LauncherStateTransitionAnimation owner;

    PagedView$6(Launcher launcher) {
        this.owner = new LauncherStateTransitionAnimation(launcher);
    }
}
