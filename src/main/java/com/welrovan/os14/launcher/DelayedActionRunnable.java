/*
 * Runs a search-button action after a delay; only action 2 does anything, and any other action is
 * ignored.
 */
package com.welrovan.os14.launcher;

/** The search button's delayed action: action 2 starts the search. */
final class DelayedActionRunnable implements Runnable {

    final int action;
    final SearchButtonClickListener listener;

    DelayedActionRunnable(int action, SearchButtonClickListener listener) {
        this.action = action;
        this.listener = listener;
    }

    @Override
    public void run() {
        if (action == 2) {
            // Reached through the listener's launcher field.
            listener.launcher.onSearchRequested();
        }
    }
}
