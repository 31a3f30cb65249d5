package com.bumptech.glide;

import android.content.Context;

import com.welrovan.os14.launcher.R;

/**
 * The app's own helpers (not Glide).
 */
public final class g {
    /** How many theme colours may be selected at once. */
    public static int w(Context context) {
        return context.getResources().getInteger(R.integer.color_max_selected);
    }
}
