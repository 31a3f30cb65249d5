package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import android.view.View;

import java.util.List;

/** The app's own Runnable dispatcher (under a library package name); kind picks the job. */
public final class ViewStateRestoreTask implements Runnable {
    public final int kind;
    public final Object a;
    public final Object b;

    public ViewStateRestoreTask(int kind, Object a, Object b) {
        this.kind = kind;
        this.a = a;
        this.b = b;
    }

    @Override
    public void run() {
        switch (kind) {
            case 5:
                // After the frame picture is saved: the photo views take touches again, then the
                // save result is reported.
                for (Object view : (List<?>) b) {
                    ((View) view).setEnabled(true);
                }
                ((Runnable) a).run();
                break;
            case 6:
                // The icon settings page returns to the scroll position saved with its sections
                // (DispatchRunnable 10).
                if (b != null) {
                    new app.launcher.callbacks.DispatchRunnable(10, a, b).run();
                }
                break;
        }
    }
}
