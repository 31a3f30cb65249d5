/*
 * Builds a switch row for every launcher activity and keeps selectedApps equal to the switched-on
 * components. Rows start switched on when their component is in the "intent_key_apps" list. The
 * adapter's change notifications drive that: every ranged change rebuilds selectedApps from all
 * rows, in list order. The screen comes from SelectAppsActivity.withButtons with ClickDispatcher
 * and ClickHandler, both given code 1.
 */
package com.welrovan.select.activities;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Parcelable;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.clicklistener.ClickHandler;
import app.launcher.callbacks.ClickDispatcher;
import toggle.ToggleAdapter;
import toggle.ToggleItem;

/** Chooses apps from a list of switches; OK returns the switched-on ones, cancel RESULT_CANCELED. */
public class ChoseAppsActivity extends Activity {
    public final ArrayList<Parcelable> selectedApps = new ArrayList<>();
    /**
     * Taken from the "extra_click_position" extra, or 0 when it is absent.
     */
    public int clickPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        clickPosition = getIntent().getIntExtra("extra_click_position", 0);
        List<ToggleItem> items = new ArrayList<>();
        // The apps handed in under the key OK answers with start switched on.
        ArrayList<Parcelable> preset = getIntent().getParcelableArrayListExtra("intent_key_apps");
        PackageManager pm = getPackageManager();
        for (ResolveInfo info : pm.queryIntentActivities(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0)) {
            ToggleItem item = new ToggleItem();
            item.label = info.loadLabel(pm);
            item.component = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
            // Matching is by ComponentName equality, so a preset naming the same package with
            // another activity class stays off; a null preset leaves every row off.
            item.selected = preset != null && preset.contains(item.component);
            if (item.selected) {
                selectedApps.add(item.component);
            }
            items.add(item);
        }
        ToggleAdapter adapter = new ToggleAdapter(items);
        // A toggled row changes the apps that OK returns
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                // Rebuilt from scratch rather than patched by position, so the list keeps row
                // order and holds no duplicates whatever range changed.
                selectedApps.clear();
                for (ToggleItem item : items) {
                    if (item.selected) {
                        selectedApps.add(item.component);
                    }
                }
            }
        });
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        // withButtons takes OK then cancel, so ClickDispatcher answers OK here and ClickHandler
        // answers cancel.
        LinearLayout layout = SelectAppsActivity.withButtons(this, list, new ClickDispatcher(this, 1), new ClickHandler(this, 1));
        setContentView(layout);
    }
}
