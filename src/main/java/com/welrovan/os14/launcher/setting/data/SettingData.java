package com.welrovan.os14.launcher.setting.data;

import android.content.Context;
import android.preference.PreferenceManager;

/** The launcher's settings, kept in the default preferences. */
public final class SettingData {

    public static boolean getNightModeEnable(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_night_mode", false);
    }

    /** How the drawer orders apps; 3 is the user's own order. */
    public static void setAppsSort(Context context, int sort) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("pref_apps_sort", sort).apply();
    }
}
