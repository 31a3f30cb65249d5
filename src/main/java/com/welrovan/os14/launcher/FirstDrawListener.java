/*
 * Acts once on the launcher's first drawn frame by scheduling the launcher's first-draw work on
 * the workspace half a second later.
 */
package com.welrovan.os14.launcher;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * One-shot draw listener. The first draw schedules the first-draw runnable 500 ms later; mStarted
 * makes every later draw a no-op.
 */
final class FirstDrawListener implements ViewTreeObserver.OnDrawListener {

    final Launcher launcher;
    private boolean mStarted;

    public FirstDrawListener(Launcher launcher) {
        this.launcher = launcher;
        this.mStarted = false;
    }

    @Override
    public final void onDraw() {
        if (!this.mStarted) {
            this.mStarted = true;
            // Without a workspace, mStarted is still set to true, so this listener never schedules
            // the first-draw runnable.
            View workspace = this.launcher.mWorkspace;
            if (workspace != null) {
                workspace.postDelayed(Launcher.getFirstDrawRunnable(this.launcher), 500L);
                // Remove this listener from the next loop, not while drawing
                this.launcher.mWorkspace.post(new LauncherMultiTaskRunnable(3, this, this));
            }
        }
    }
}
