/*
 * Theme colours read from the default SharedPreferences and applied straight to views; nothing is
 * cached, so each call sees the current setting.
 */
package com.welrovan.os14.launcher.util;

import android.content.Context;
import android.preference.PreferenceManager;
import android.widget.ImageView;

public final class Themes {

    /** Tints the view's image with the theme's icon colour (white by default). */
    public static void updateViewThemeColor(Context context, ImageView view) {
        view.setColorFilter(PreferenceManager.getDefaultSharedPreferences(context).getInt("pref_theme_icon_color", 0xFFFFFFFF));
    }
}
