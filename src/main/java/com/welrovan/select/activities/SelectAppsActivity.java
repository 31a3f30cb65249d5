package com.welrovan.select.activities;

import android.app.Activity;

import java.util.List;

import appmodel.AppSelectItem;

/** Chooses several apps; OK returns the ticked package names. */
public class SelectAppsActivity extends Activity {
    // the rows shown, in list order
    public static List<AppSelectItem> selectItems;

    /** OK confirms only once at least one app is ticked. */
    public boolean isConfirmable() {
        if (selectItems != null) {
            for (AppSelectItem item : selectItems) {
                if (item.selected) {
                    return true;
                }
            }
        }
        return false;
    }
}
