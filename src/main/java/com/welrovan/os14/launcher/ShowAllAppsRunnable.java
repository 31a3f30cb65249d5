/*
 * Defers opening all apps through the listener's launcher, passing true as showAllApps' second
 * argument only for action 7 and false for any other value, 8 included.
 */
package com.welrovan.os14.launcher;

/** The all-apps button's delayed action: 7 opens all apps at their first page, 8 where they were left. */
final class ShowAllAppsRunnable implements Runnable {

    final AllAppsButtonClickListener listener;
    final int action;

    ShowAllAppsRunnable(AllAppsButtonClickListener listener, int action) {
        this.listener = listener;
        this.action = action;
    }

    @Override
    public void run() {
        listener.launcher.showAllApps(true, action == 7);
    }
}
