/*
 * Runs one of two deferred UI jobs chosen by kind, with target and payload typed per job. Kind 5
 * re-enables a list of views and then runs a Runnable, and kind 6 hands its pair on to
 * DispatchRunnable 10; any other kind does nothing.
 */
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import android.view.View;

import java.util.List;

/** The app's own Runnable dispatcher (under a library package name); kind picks the job. */
public final class ViewStateRestoreTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;

    public ViewStateRestoreTask(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void run() {
        switch (kind) {
            // For kind 5, payload must be a List of Views and target a Runnable, or the casts
            // throw ClassCastException.
            case 5:
                // After the frame picture is saved: the photo views take touches again, then the
                // save result is reported.
                for (Object view : (List<?>) payload) {
                    ((View) view).setEnabled(true);
                }
                ((Runnable) target).run();
                break;
            case 6:
                // The icon settings page returns to the scroll position saved with its sections
                // (DispatchRunnable 10).
                if (payload != null) {
                    new app.launcher.callbacks.DispatchRunnable(10, target, payload).run();
                }
                break;
        }
    }
}
