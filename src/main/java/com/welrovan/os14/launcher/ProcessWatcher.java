/*
 * A white line of text showing a pid and a heap figure. update must be called again for the figure
 * to change.
 */
package com.welrovan.os14.launcher;

import android.content.Context;
import android.widget.TextView;

/** One process's line in the WeightWatcher: its pid and the heap in use. */
final class ProcessWatcher extends TextView {

    final int mPid;

    ProcessWatcher(Context context, int pid) {
        super(context);
        mPid = pid;
        setTextColor(0xFFFFFFFF);
        update();
    }

    void update() {
        // The tracked process is this one (WeightWatcher.MemoryTracker): its heap in use.
        Runtime runtime = Runtime.getRuntime();
        // Heap in use is total memory minus free memory, cut to whole KB by integer division. The
        // pid only serves as a label.
        setText(mPid + ": " + (runtime.totalMemory() - runtime.freeMemory()) / 1024 + " KB");
    }
}
