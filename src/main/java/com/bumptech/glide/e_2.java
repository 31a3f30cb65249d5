package com.bumptech.glide;

import android.util.Log;

/** The app's error reporting. */
public final class e_2 {
    /** Logs an error that was caught and not passed on. */
    public static void j(Throwable t) {
        Log.w("Launcher", "Ignored error", t);
    }
}
