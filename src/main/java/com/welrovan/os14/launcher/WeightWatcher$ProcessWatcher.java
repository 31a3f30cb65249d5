package com.welrovan.os14.launcher;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;
import android.widget.TextView;

/** One process's line in the WeightWatcher: its pid and memory in use. */
final class WeightWatcher$ProcessWatcher extends TextView {

    final int mPid;

    WeightWatcher$ProcessWatcher(Context context, int pid) {
        super(context);
        mPid = pid;
        setTextColor(0xFFFFFFFF);
        update();
    }

    void update() {
        ActivityManager am = (ActivityManager) getContext().getSystemService(Context.ACTIVITY_SERVICE);
        Debug.MemoryInfo[] info = am.getProcessMemoryInfo(new int[] {mPid});
        setText(mPid + ": " + (info.length > 0 ? info[0].getTotalPss() : 0) + " KB");
    }
}
