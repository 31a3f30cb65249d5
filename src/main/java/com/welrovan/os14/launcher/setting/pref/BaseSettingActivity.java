package com.welrovan.os14.launcher.setting.pref;

import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;

/** The settings screens' base: a preference list built in code onto one root screen. */
public class BaseSettingActivity extends PreferenceActivity {

    protected PreferenceScreen mRoot;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRoot = getPreferenceManager().createPreferenceScreen(this);
        setPreferenceScreen(mRoot);
    }
}
