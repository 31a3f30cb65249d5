package com.bumptech.glide;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;

/** The app's own helpers (not Glide's). */
public final class d {
    /** The four switch names shown by the switch widget viewId, as saved for it, else the default set. */
    public static ArrayList<String> B(Context context, int viewId) {
        String names = context.getSharedPreferences("switch_widget", Context.MODE_PRIVATE)
                .getString("switches_" + viewId, "rotation,auto_brightness,haptic,sound");
        return new ArrayList<>(Arrays.asList(names.split(",")));
    }
}
