/*
 * Wraps a Launcher so the panel-closing listener can reach its control-center container.
 */
package com.welrovan.os14.launcher;

/** Carries the Launcher whose control-center container a closing panel leaves (FolderOpenAnimatorListener mode 3). */
final class ControlCenterLauncherRef {

    final Launcher launcher;

    ControlCenterLauncherRef(Launcher launcher) {
        this.launcher = launcher;
    }
}
