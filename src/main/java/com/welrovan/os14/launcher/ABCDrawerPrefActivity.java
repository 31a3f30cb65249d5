package com.welrovan.os14.launcher;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.preference.Preference;
import android.widget.SeekBar;

import com.welrovan.os14.launcher.setting.pref.BaseSettingActivity;

/** The all-apps drawer settings. */
public class ABCDrawerPrefActivity extends BaseSettingActivity {

    // The seek-bar dialogs' value, snapped to mDrawerSteps steps by LauncherSetting$79.
    private int mDrawerProgress;
    private final int mDrawerSteps = 4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Preference iconSize = new Preference(this);
        iconSize.setKey("pref_drawer_icon_size");
        iconSize.setTitle(R.string.pref_drawer_icon_size);
        iconSize.setOnPreferenceClickListener(p -> {
            showSeekBarDialog(p.getSharedPreferences().getInt(p.getKey(), 50), new DrawerPrefDialogListener(this, p, this));
            return true;
        });
        mRoot.addPreference(iconSize);
        Preference bgAlpha = new Preference(this);
        bgAlpha.setTitle(R.string.pref_drawer_bg_alpha);
        bgAlpha.setOnPreferenceClickListener(p -> {
            showSeekBarDialog(p.getSharedPreferences().getInt("pref_drawer_bg_alpha", 50), new DrawerPrefOkListener(this, this));
            return true;
        });
        mRoot.addPreference(bgAlpha);
    }

    private void showSeekBarDialog(int progress, DialogInterface.OnClickListener ok) {
        SeekBar seekBar = new SeekBar(this);
        seekBar.setMax(100);
        seekBar.setProgress(mDrawerProgress = progress);
        seekBar.setOnSeekBarChangeListener(new LauncherSetting$79(this, 1));
        new AlertDialog.Builder(this).setView(seekBar).setPositiveButton(android.R.string.ok, ok).show();
    }

    static int getDrawerProgress(ABCDrawerPrefActivity a) { return a.mDrawerProgress; }
    static void setDrawerProgress(ABCDrawerPrefActivity a, int p) { a.mDrawerProgress = p; }
    static int getDrawerSteps(ABCDrawerPrefActivity a) { return a.mDrawerSteps; }

    /** The background-transparency dialog's OK: store the snapped value. */
    static void onDrawerDialogOk(ABCDrawerPrefActivity a, Activity activity, DialogInterface dialog) {
        a.getPreferenceManager().getSharedPreferences().edit().putInt("pref_drawer_bg_alpha", a.mDrawerProgress).apply();
        dialog.dismiss();
    }

    /** A preference's seek-bar dialog OK: store the snapped value under the preference's key. */
    static void onPreferenceDialogClick(ABCDrawerPrefActivity a, Preference preference, Activity activity, DialogInterface dialog) {
        preference.getEditor().putInt(preference.getKey(), a.mDrawerProgress).apply();
        preference.setSummary(String.valueOf(a.mDrawerProgress));
        dialog.dismiss();
    }
}
