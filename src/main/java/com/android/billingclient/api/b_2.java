package com.android.billingclient.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * The wallpaper preferences: the home wallpaper's presentation mode, attributions, action and
 * collection. a is the SharedPreferences, c the Context they belong to.
 */
public final class b_2 {
    public final Object a;
    public final Object c;

    public b_2(Context context) {
        this.c = context;
        this.a = context.getSharedPreferences("wallpaper", Context.MODE_PRIVATE);
    }

    /**
     * The stored attribution lines of the home wallpaper, in order, skipping unset ones.
     */
    public List h() {
        ArrayList<String> attributions = new ArrayList<>();
        for (int line = 1; line <= 3; line++) {
            String text = ((SharedPreferences) a).getString("home_wallpaper_attribution_line_" + line, null);
            if (text != null) {
                attributions.add(text);
            }
        }
        return attributions;
    }
}
