/*
 * Shows one night-mode checkbox on the base screen, stored under the key
 * SettingData.getNightModeEnable reads.
 */
package com.welrovan.os14.launcher.setting.pref;

import android.os.Bundle;
import android.preference.CheckBoxPreference;

import com.welrovan.os14.launcher.R;

/** Display settings; the result tells the main settings screen to refresh (request 1112). */
public class DisplayPreActivity extends BaseSettingActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CheckBoxPreference night = new CheckBoxPreference(this);
        night.setKey("pref_night_mode_enable");
        night.setTitle(R.string.pref_night_mode);
        mRoot.addPreference(night);
        // Set at creation, so the result is OK however the screen is left.
        setResult(RESULT_OK);
    }
}
