/*
 * Runs on the launcher's UI handler after the delay and hides the overview through the listener's
 * launcher.
 */
package com.welrovan.os14.launcher;

/** The page-edit panel's delayed "done" action (7): the panel closes. */
final class OverviewDoneRunnable implements Runnable {

    final OverviewButtonClickListener listener;
    final int action;

    OverviewDoneRunnable(OverviewButtonClickListener listener, int action) {
        this.listener = listener;
        this.action = action;
    }

    @Override
    public void run() {
        // Any action other than 7 does nothing.
        if (action == 7) {
            listener.launcher.showOverview(false);
        }
    }
}
