/*
 * Builds the drawer settings in code under mRoot. Icon size and background transparency each open
 * a 0 to 100 seek-bar dialog whose OK listener stores mDrawerProgress. The other entries are a
 * background style list, a label colour picker, an orientation list and a hidden-apps picker. The
 * listener classes are separate, so the static accessors below let them read and change this
 * activity's private fields.
 */
package com.welrovan.os14.launcher;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.preference.ListPreference;
import android.preference.Preference;
import android.widget.SeekBar;

import com.android.colorpicker.ColorPickerPreference;
import com.welrovan.os14.launcher.setting.pref.BaseSettingActivity;
import com.welrovan.os14.launcher.setting.sub.DrawerPreviewPreference;
import com.welrovan.select.activities.ChoseAppsActivity;

import java.util.ArrayList;
import java.util.HashSet;

/** The all-apps drawer settings. */
public class ABCDrawerPrefActivity extends BaseSettingActivity {

    // The seek-bar dialogs' value, snapped to mDrawerSteps steps by ScaleOrDrawerSeekBarListener.
    private int mDrawerProgress;
    private final int mDrawerSteps = 4;
    private DrawerPreviewPreference mPreview;
    // The drawer labels' colour; a light or dark background sets it to black.
    private ColorPickerPreference mColorPreference;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Preference iconSize = new Preference(this);
        iconSize.setKey("pref_drawer_icon_size");
        iconSize.setTitle(R.string.pref_drawer_icon_size);
        iconSize.setOnPreferenceClickListener(p -> {
            // Starts the dialog at the value stored under this preference's own key, or 50 when
            // nothing is stored.
            showSeekBarDialog(p.getSharedPreferences().getInt(p.getKey(), 50), new DrawerPrefDialogListener(this, p, this));
            return true;
        });
        mRoot.addPreference(iconSize);
        // This preference has no key, so its value is read here and written in onDrawerDialogOk
        // under the fixed name "pref_drawer_bg_alpha".
        Preference bgAlpha = new Preference(this);
        bgAlpha.setTitle(R.string.pref_drawer_bg_alpha);
        bgAlpha.setOnPreferenceClickListener(p -> {
            showSeekBarDialog(p.getSharedPreferences().getInt("pref_drawer_bg_alpha", 50), new DrawerPrefOkListener(this, this));
            return true;
        });
        mRoot.addPreference(bgAlpha);
        mPreview = new DrawerPreviewPreference(this);
        mPreview.setTitle(R.string.pref_drawer_preview);
        mRoot.addPreference(mPreview);
        ListPreference style = new ListPreference(this);
        style.setKey("pref_drawer_bg_style");
        style.setTitle(R.string.pref_drawer_bg_style);
        style.setEntries(R.array.drawer_bg_styles);
        // The entries also serve as the values, so the stored value is the displayed text.
        style.setEntryValues(R.array.drawer_bg_styles);
        style.setOnPreferenceChangeListener(new FolderColorChangeListener(this, 1));
        mRoot.addPreference(style);
        mColorPreference = new ColorPickerPreference(this);
        mColorPreference.setKey("pref_drawer_icon_label_color");
        mColorPreference.setTitle(R.string.pref_drawer_label_color);
        mColorPreference.persistPick = true;
        mColorPreference.setOnPreferenceClickListener(p -> {
            mColorPreference.showDialog();
            return true;
        });
        mRoot.addPreference(mColorPreference);
        addList(mRoot, "pref_drawer_orientation", R.string.pref_drawer_orientation, R.array.drawer_orientations,
                R.array.drawer_orientations, "Vertical");
        // The apps switched on in the picker are hidden (onActivityResult); the hidden ones open switched on.
        addPreference("hidden_apps", R.string.pref_hide_apps).setOnPreferenceClickListener(p -> {
            ArrayList<ComponentName> hidden = new ArrayList<>();
            for (String app : p.getSharedPreferences().getStringSet("hidden_apps", new HashSet<>())) {
                hidden.add(ComponentName.unflattenFromString(app));
            }
            // The picker receives the currently hidden apps, which start switched on.
            startActivityForResult(new Intent(this, ChoseAppsActivity.class).putParcelableArrayListExtra("intent_key_apps", hidden), 1);
            return true;
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An OK result replaces the whole stored set with the apps returned; a cancelled picker
        // leaves it unchanged.
        if (resultCode == RESULT_OK) {
            HashSet<String> hidden = new HashSet<>();
            for (Parcelable app : data.getParcelableArrayListExtra("intent_key_apps")) {
                hidden.add(((ComponentName) app).flattenToString());
            }
            // apply() writes in the background, so the call returns before the write reaches disk.
            getPreferenceManager().getSharedPreferences().edit().putStringSet("hidden_apps", hidden).apply();
        }
    }

    private void showSeekBarDialog(int progress, DialogInterface.OnClickListener ok) {
        SeekBar seekBar = new SeekBar(this);
        seekBar.setMax(100);
        // The progress field is seeded with the starting value, so OK without moving the bar
        // stores that value unchanged.
        seekBar.setProgress(mDrawerProgress = progress);
        seekBar.setOnSeekBarChangeListener(new ScaleOrDrawerSeekBarListener(this, 1));
        new AlertDialog.Builder(this).setView(seekBar).setPositiveButton(android.R.string.ok, ok).show();
    }

    /**
     * Static accessors that let the listener classes in this package reach the private fields.
     */
    static int getDrawerProgress(ABCDrawerPrefActivity a) { return a.mDrawerProgress; }
    static void setDrawerProgress(ABCDrawerPrefActivity a, int p) { a.mDrawerProgress = p; }
    static int getDrawerSteps(ABCDrawerPrefActivity a) { return a.mDrawerSteps; }

    /** The background-transparency dialog's OK: store the snapped value. */
    static void onDrawerDialogOk(ABCDrawerPrefActivity a, Activity activity, DialogInterface dialog) {
        // Stores whatever the seek-bar listener last left in mDrawerProgress.
        a.getPreferenceManager().getSharedPreferences().edit().putInt("pref_drawer_bg_alpha", a.mDrawerProgress).apply();
        dialog.dismiss();
    }

    /** A preference's seek-bar dialog OK: store the snapped value under the preference's key. */
    static void onPreferenceDialogClick(ABCDrawerPrefActivity a, Preference preference, Activity activity, DialogInterface dialog) {
        preference.getEditor().putInt(preference.getKey(), a.mDrawerProgress).apply();
        // The summary shows the stored number, for example "75".
        preference.setSummary(String.valueOf(a.mDrawerProgress));
        dialog.dismiss();
    }

    static ColorPickerPreference getColorPreference(ABCDrawerPrefActivity a) {
        return a.mColorPreference;
    }

    static DrawerPreviewPreference getPreview(ABCDrawerPrefActivity a) {
        return a.mPreview;
    }
}
