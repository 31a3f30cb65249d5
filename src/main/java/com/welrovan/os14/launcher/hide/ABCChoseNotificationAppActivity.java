/*
 * List screen of every launcher app, used to choose the app behind a badge setting. startActivity
 * passes the setting's key as an extra. A tap stores the chosen package, turns the setting on in
 * the default shared preferences, and closes the screen.
 */
package com.welrovan.os14.launcher.hide;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the app whose unread count a badge setting shows: the choice is stored under the
 * setting's key + "_pkg", and the setting is switched on.
 */
public class ABCChoseNotificationAppActivity extends ListActivity {

    /**
     * Kept in the same order as the adapter's labels, so a list position indexes straight into it.
     */
    private List<ResolveInfo> mApps;

    public static void startActivity(Context context, String currentPackage, String key) {
        context.startActivity(new Intent(context, ABCChoseNotificationAppActivity.class)
                .putExtra("package", currentPackage).putExtra("key", key));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mApps = getPackageManager().queryIntentActivities(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0);
        ArrayList<CharSequence> labels = new ArrayList<>();
        for (ResolveInfo app : mApps) {
            labels.add(app.loadLabel(getPackageManager()));
        }
        setListAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, labels));
        getListView().setChoiceMode(ListView.CHOICE_MODE_SINGLE);
    }

    @Override
    protected void onListItemClick(ListView list, View view, int position, long id) {
        // For the key "badge_phone_string", the edit below writes the package under
        // "badge_phone_string_pkg" and sets "badge_phone" to true.
        String key = getIntent().getStringExtra("key");
        // The badge setting's check box key is the pick key without "_string".
        PreferenceManager.getDefaultSharedPreferences(this).edit()
                .putString(key + "_pkg", mApps.get(position).activityInfo.packageName)
                .putBoolean(key.replace("_string", ""), true).apply();
        // The screen closes right after the tap, so picking is a single step; apply() writes to
        // disk in the background.
        finish();
    }
}
