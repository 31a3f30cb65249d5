/*
 * Preference click listener that shares the app through AppUtil from the LauncherSetting screen it
 * was built with.
 */
package com.welrovan.os14.launcher;

import android.preference.Preference;

import com.welrovan.os14.launcher.util.AppUtil;

public final class ShareAppClickListener implements Preference.OnPreferenceClickListener {
    public final LauncherSetting setting;

    public ShareAppClickListener(LauncherSetting launcherSetting) {
        this.setting = launcherSetting;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        LauncherSetting launcherSetting = this.setting;
        launcherSetting.getClass();
        AppUtil.shareApp(launcherSetting);
        // Returning true tells the preference framework the click was handled.
        return true;
    }
}
