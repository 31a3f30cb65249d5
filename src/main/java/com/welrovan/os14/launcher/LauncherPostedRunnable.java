/*
 * Runs one deferred launcher step, chosen by the mode fixed at construction, so one class can be
 * posted once per purpose to a handler or view queue. Every branch reads the launcher's state when
 * it runs, not when it was posted. That is why the drag check and the workspace check sit inside
 * run. A branch may find a different state from the one at posting time.
 */
package com.welrovan.os14.launcher;

/**
 * A step the launcher posts, picked by mode: 0 closes the folder into spring-loaded mode while a
 * drag goes on, 1 finishes binding, 2 frees the orientation, 3 builds page layers, others focus the
 * widget list.
 */
final class LauncherPostedRunnable implements Runnable {
    final Launcher launcher;
    public final int mode;

    public LauncherPostedRunnable(Launcher launcher, int mode) {
        this.mode = mode;
        this.launcher = launcher;
    }

    /**
     * Each branch returns at once. Any unknown mode, including negatives and values above 3, falls
     * to the default, which needs launcher.mWidgetsView to be set by then.
     */
    public final void run() {
        switch (mode) {
            // Acts only if a drag is still in progress when this runs. It then enters
            // spring-loaded mode and closes the folder.
            case 0:
                Launcher currentLauncher = this.launcher;
                if (currentLauncher.getDragController().isDragging()) {
                    currentLauncher.enterSpringLoadedDragMode();
                    currentLauncher.closeFolder();
                    return;
                }
                return;
            case 1:
                launcher.onFinishBindingItems();
                return;
            case 2:
                // -1 is SCREEN_ORIENTATION_UNSPECIFIED.
                launcher.setRequestedOrientation(-1);
                return;
            case 3:
                Launcher launcher2 = this.launcher;
                Workspace workspace = launcher2.mWorkspace;
                // Skipped when the workspace is not set.
                if (workspace != null) {
                    workspace.buildPageHardwareLayers();
                    return;
                }
                return;
            default:
                launcher.mWidgetsView.requestFocus();
                return;
        }
    }
}
