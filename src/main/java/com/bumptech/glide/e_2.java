package com.bumptech.glide;

import android.util.Log;

/** App helpers (kept under their short name). */
public final class e_2 {
    private e_2() {
    }

    /** Logs a failure that the caller swallows. */
    public static void j(Throwable t) {
        Log.w("Launcher", t);
    }
}
