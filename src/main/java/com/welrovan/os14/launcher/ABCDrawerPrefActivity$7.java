package com.welrovan.os14.launcher;

import android.preference.Preference;

import com.welrovan.os14.launcher.setting.data.SettingData;

/** The drawer's custom colour is picked: stored, and shown in the preview. */
final class ABCDrawerPrefActivity$7 implements Preference.OnPreferenceChangeListener {

    final Folder$3$1 owner;
    final int mode;

    ABCDrawerPrefActivity$7(Folder$3$1 owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object value) {
        ABCDrawerPrefActivity activity = (ABCDrawerPrefActivity) owner.owner;
        SettingData.setDrawerCustomBgColor(activity, (Integer) value);
        if (ABCDrawerPrefActivity.getPreview(activity) != null) {
            ABCDrawerPrefActivity.getPreview(activity).setmPreviewColor((Integer) value);
        }
        return true;
    }
}
