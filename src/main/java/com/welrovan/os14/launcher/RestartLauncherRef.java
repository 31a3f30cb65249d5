/*
 * Wraps the launcher in a LauncherStateTransitionAnimation built with its Launcher constructor, so
 * only mLauncher is set.
 */
package com.welrovan.os14.launcher;

/** Carries what LauncherActionClickListener's restart button needs: owner holds the launcher. */
final class RestartLauncherRef {

    final LauncherStateTransitionAnimation owner;

    RestartLauncherRef(Launcher launcher) {
        this.owner = new LauncherStateTransitionAnimation(launcher);
    }
}
