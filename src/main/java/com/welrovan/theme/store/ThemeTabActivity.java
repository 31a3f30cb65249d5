/*
 * Hosts the ThemeLatestView, loads it once in onCreate, and opens a ThemeDownloadActivity for a
 * tapped row, passing the row's item as the serialized theme extra. The sort dialog lists both
 * orders and checks the one stored under theme_latest_sort in store_pref_file, the same file and
 * key that ThemeLatestView reads. Picks go to SortOptionClickListener together with the dialog.
 */
package com.welrovan.theme.store;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.welrovan.theme.R;

import app.clicklistener.ClickHandler;
import app.theme.ui.OptionListAdapter;
import app.theme.ui.SortOptionClickListener;

/** The theme store: the latest themes, with a dialog choosing their order. */
public class ThemeTabActivity extends Activity {
    /** Set when the store should load its resources while building the list. */
    public static boolean preloadResources;
    public ThemeLatestView latestView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.theme_tab);
        latestView = findViewById(R.id.latest_view);
        findViewById(R.id.sort_button).setOnClickListener(v -> showSortDialog());
        // A tap on the title only counts the "theme" event.
        findViewById(R.id.theme_tab_title).setOnClickListener(new ClickHandler(this, 10));
        // A row opens the theme's download screen; its picture goes to the Play Store instead.
        latestView.setOnItemClickListener((parent, view, position, id) -> startActivity(
                new Intent(this, ThemeDownloadActivity.class).putExtra("theme", (java.io.Serializable) parent.getItemAtPosition(position))));
        // The list stays empty until this first background load finishes.
        latestView.reload();
    }

    /** Lists the orders with the stored one checked; a pick is stored and reloads the list. */
    public void showSortDialog() {
        // values and labels are paired by index, so theme_sort_labels lists the label for newest
        // first and most liked second.
        int[] values = {ThemeLatestView.SORT_NEWEST, ThemeLatestView.SORT_MOST_LIKED};
        String[] labels = getResources().getStringArray(R.array.theme_sort_labels);
        // The default 0 matches SORT_NEWEST, the default ThemeLatestView uses, so both agree
        // before anything is stored.
        int current = getSharedPreferences("store_pref_file", Context.MODE_PRIVATE).getInt("theme_latest_sort", 0);
        ListView list = new ListView(this);
        list.setAdapter(new OptionListAdapter(this, values, current, labels));
        AlertDialog dialog = new AlertDialog.Builder(this).setTitle(R.string.theme_sort).setView(list).create();
        // The listener is attached after create so it can be handed the dialog it closes.
        list.setOnItemClickListener(new SortOptionClickListener(this, values, dialog));
        dialog.show();
    }
}
