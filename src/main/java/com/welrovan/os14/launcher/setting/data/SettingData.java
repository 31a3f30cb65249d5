package com.welrovan.os14.launcher.setting.data;

import android.content.Context;
import android.preference.PreferenceManager;

/** The launcher's settings, kept in the default shared preferences. */
public final class SettingData {
    public static final String PREF_NIGHT_MODE = "pref_night_mode";
    public static final String PREF_CONTROL_CENTER = "pref_control_center";

    public static boolean getNightModeEnable(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(PREF_NIGHT_MODE, false);
    }

    public static boolean getLauncherControlCenterEnable(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(PREF_CONTROL_CENTER, true);
    }
}
