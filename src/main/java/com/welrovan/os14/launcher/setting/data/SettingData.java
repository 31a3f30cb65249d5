package com.welrovan.os14.launcher.setting.data;

import android.content.Context;
import android.preference.PreferenceManager;

/** The launcher settings, kept in the default shared preferences. */
public final class SettingData {
    private SettingData() {
    }

    public static boolean getColorModeAuto(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_color_mode_auto", false);
    }

    public static boolean getWeatherIcon(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_weather_icon", true);
    }

    public static boolean getNightModeEnable(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_night_mode_enable", false);
    }

    /** The theme the clock widgets draw with. */
    public static void setWidgetClockThemeKey(Context context, String key) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("pref_widget_clock_theme_key", key).apply();
    }
}
