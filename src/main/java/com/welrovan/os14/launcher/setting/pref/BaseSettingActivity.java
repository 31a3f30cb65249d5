/*
 * Gives each settings screen an empty PreferenceScreen built in onCreate, plus helpers that create
 * a row, set its key and title and attach it. Subclasses call super.onCreate first and then add
 * rows to mRoot or to groups inside it.
 */
package com.welrovan.os14.launcher.setting.pref;

import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceGroup;
import android.preference.PreferenceScreen;

/** The settings screens' base: a preference list built in code onto one root screen. */
public class BaseSettingActivity extends PreferenceActivity {

    protected PreferenceScreen mRoot;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen comes from this activity's preference manager, so rows attached to it read
        // and write the default SharedPreferences.
        mRoot = getPreferenceManager().createPreferenceScreen(this);
        setPreferenceScreen(mRoot);
    }

    protected Preference addPreference(String key, int title) {
        Preference preference = new Preference(this);
        preference.setKey(key);
        preference.setTitle(title);
        mRoot.addPreference(preference);
        return preference;
    }

    protected CheckBoxPreference addCheckBox(PreferenceGroup group, String key, int title) {
        CheckBoxPreference row = new CheckBoxPreference(this);
        row.setKey(key);
        row.setTitle(title);
        group.addPreference(row);
        return row;
    }

    /** A checkbox row in group showing the stored value, on when none is stored. */
    protected void addCheckBox(PreferenceGroup group, String key, int title, boolean on) {
        CheckBoxPreference row = addCheckBox(group, key, title);
        // The row only has shared preferences once it is attached, so the add must come before
        // this read.
        row.setChecked(row.getSharedPreferences().getBoolean(key, on));
    }

    /** A row in group choosing one of values (shown as entries); value while none is chosen. */
    protected void addList(PreferenceGroup group, String key, int title, int entries, int values, String value) {
        ListPreference row = new ListPreference(this);
        row.setKey(key);
        row.setTitle(title);
        row.setEntries(entries);
        row.setEntryValues(values);
        // The default is set before the row is attached, so on attach it becomes the row's value
        // when nothing is stored yet.
        row.setDefaultValue(value);
        group.addPreference(row);
    }
}
