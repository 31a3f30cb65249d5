package com.bumptech.glide;

import android.content.Context;
import android.preference.PreferenceManager;

/** App helpers (kept under their short name). */
public final class g {
    private g() {
    }

    /** How many colour options the user may pick at once (1 unless set). */
    public static int w(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("pref_color_max_selections", 1);
    }
}
