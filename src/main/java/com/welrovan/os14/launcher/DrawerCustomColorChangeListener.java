/*
 * Handles a pick in the drawer's custom colour dialog: it stores the colour as the drawer's custom
 * background and passes it to the drawer preview when there is one. The owner is the mode-1
 * FolderColorChangeListener that opened the picker, and that listener's own owner is the
 * preference activity.
 */
package com.welrovan.os14.launcher;

import android.preference.Preference;

import com.welrovan.os14.launcher.setting.data.SettingData;

/** The drawer's custom colour is picked: stored, and shown in the preview. */
final class DrawerCustomColorChangeListener implements Preference.OnPreferenceChangeListener {

    final FolderColorChangeListener owner;
    final int mode;

    DrawerCustomColorChangeListener(FolderColorChangeListener owner, int mode) {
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
        // Returning true lets the picker keep the new value.
        return true;
    }
}
