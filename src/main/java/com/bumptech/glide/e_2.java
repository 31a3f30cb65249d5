package com.bumptech.glide;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

/** App helpers (kept under their short name). */
public final class e_2 {
    private e_2() {
    }

    /** Logs a failure that the caller swallows. */
    public static void j(Throwable t) {
        Log.w("Launcher", t);
    }

    /** Shows a short toast. */
    public static void l0(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
