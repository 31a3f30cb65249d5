/*
 * Shows a vertical list of ProcessWatcher rows, one per process id the nested MemoryTracker
 * reports, which here is only this app's own process. Attaching to a window sends message 1 to the
 * handler and detaching sends message 2, so the handler's work is bracketed by the view's time on
 * screen. initViews rebuilds the rows from scratch each time it runs.
 */
package com.welrovan.os14.launcher;

import android.content.Context;
import android.os.Process;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** A debug overlay: one line per tracked process with its memory use, polled every 5 s. */
public class WeightWatcher extends LinearLayout {

    final LauncherMessageHandler mHandler = new LauncherMessageHandler(this, 2);
    private final MemoryTracker mMemoryTracker = new MemoryTracker();

    public WeightWatcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mHandler.sendEmptyMessage(1);
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.sendEmptyMessage(2);
        super.onDetachedFromWindow();
    }

    static MemoryTracker getMemoryTracker(WeightWatcher watcher) {
        return watcher.mMemoryTracker;
    }

    /** One watcher line per tracked process. */
    void initViews() {
        // Clearing first keeps repeated calls from stacking duplicate rows.
        removeAllViews();
        for (int pid : mMemoryTracker.getTrackedProcesses()) {
            addView(new ProcessWatcher(getContext(), pid));
        }
    }

    /** The processes watched: this launcher's own. */
    static final class MemoryTracker {

        int[] getTrackedProcesses() {
            return new int[] {Process.myPid()};
        }
    }
}
