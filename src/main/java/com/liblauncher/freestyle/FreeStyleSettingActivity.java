/*
 * Loads one layout's settings from shared preferences whose keys are prefixed with the layout id
 * and shows them in the form. Edits are kept in fields: the app list, the pattern, the two size
 * bars and the title flag. Picked apps come back through onActivityResult as package names, and a
 * picked style comes back through the static FreeStyleSelectStyleActivity.chosenStyle, read in
 * onResume.
 */
package com.liblauncher.freestyle;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.SeekBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.clicklistener.ClickHandler;
import com.welrovan.os14.launcher.R;
import freestyle.FreeStyleAdapter;
import freestyle.FreeStyleSettingView;
import com.welrovan.select.activities.SelectAppsActivity;

/** Edits one free-style home layout: its pattern, apps, shape and icon sizes and app titles. */
public class FreeStyleSettingActivity extends Activity {
    public FreeStyleAdapter data;
    public int styleId;
    // the flattened component names of the apps placed in the layout, in order
    public ArrayList<String> appsData = new ArrayList<>();
    public SeekBar shapeSeekBar;
    public SeekBar iconSeekBar;
    public boolean enableAppTitle;
    private FreeStyleSettingView mStyleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.free_style_setting);
        // The layout id arrives as the app widget id extra and defaults to 0; every key below
        // starts with it, so id 7 gives 7free_style_apps.
        styleId = getIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0);
        SharedPreferences prefs = getSharedPreferences("free_style_share_pre", Context.MODE_MULTI_PROCESS);
        String apps = prefs.getString(styleId + "free_style_apps", "");
        // Stored apps are one string of flattened names joined by semicolons; an empty or absent
        // value means this layout has no saved apps.
        if (apps.isEmpty()) {
            // A new layout starts with the first four apps of the launcher.
            List<ResolveInfo> launchable = getPackageManager().queryIntentActivities(
                    new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0);
            for (int i = 0; i < launchable.size() && i < 4; i++) {
                // Each entry is package/activity, the form the saved string and onActivityResult
                // also use; fewer than four launcher apps give fewer entries.
                appsData.add(launchable.get(i).activityInfo.packageName + "/" + launchable.get(i).activityInfo.name);
            }
        } else {
            appsData.addAll(Arrays.asList(TextUtils.split(apps, ";")));
        }
        data = new FreeStyleAdapter(appsData);
        data.pattern = prefs.getInt(styleId + "free_style_switch_pattern", 0);
        mStyleView = findViewById(R.id.free_style_style);
        shapeSeekBar = findViewById(R.id.free_style_shape_size);
        // Sizes are stored as percentages and the bar shows them minus 80: the default 100 puts
        // the bar at 20, and a stored 80 puts it at 0.
        shapeSeekBar.setProgress(prefs.getInt(styleId + "free_style_shape_size", 100) - 80);
        iconSeekBar = findViewById(R.id.free_style_icon_size);
        iconSeekBar.setProgress(prefs.getInt(styleId + "free_style_icon_size", 100) - 80);
        CheckBox title = findViewById(R.id.free_style_app_title);
        enableAppTitle = prefs.getBoolean(styleId + "free_style_enable_app_title", true);
        title.setChecked(enableAppTitle);
        // A change here updates only the field; nothing is written to preferences.
        title.setOnCheckedChangeListener((button, checked) -> enableAppTitle = checked);
        findViewById(R.id.action_save).setOnClickListener(new ClickHandler(this, 4));
        findViewById(R.id.free_style_cancel).setOnClickListener(new ClickHandler(this, 4));
        // The layout's apps are picked again, up to its number of slots.
        findViewById(R.id.free_style_apps).setOnClickListener(v -> startActivityForResult(new Intent(this, SelectAppsActivity.class)
                .putExtra(SelectAppsActivity.EXTRA_MAX_COUNT, data.getItemCount()), REQUEST_SELECT_APPS));
    }

    private static final int REQUEST_SELECT_APPS = 1;

    /** The picked packages become the layout's apps, each as its launcher activity. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        if (requestCode == REQUEST_SELECT_APPS && resultCode == RESULT_OK) {
            List<ResolveInfo> launchable = getPackageManager().queryIntentActivities(
                    new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0);
            // The old list is cleared only on a successful return, so backing out of the picker
            // keeps the current apps.
            appsData.clear();
            for (String pkg : result.getStringArrayListExtra("extra_selected")) {
                // Each package takes its first launcher activity in query order; a package with
                // none is dropped, and the picked order is kept.
                for (ResolveInfo app : launchable) {
                    if (app.activityInfo.packageName.equals(pkg)) {
                        appsData.add(pkg + "/" + app.activityInfo.name);
                        break;
                    }
                }
            }
        }
    }

    /** Back from the style picker: its choice becomes the layout's pattern. */
    @Override
    protected void onResume() {
        super.onResume();
        if (FreeStyleSelectStyleActivity.chosenStyle >= 0) {
            data.pattern = FreeStyleSelectStyleActivity.chosenStyle;
            // Resetting to -1 consumes the choice, so a later resume does not apply it again.
            FreeStyleSelectStyleActivity.chosenStyle = -1;
        }
        // This also runs after onCreate on the first start, which is where the label first gets
        // the saved pattern, shown as pattern + 2.
        mStyleView.style = data.pattern;
        mStyleView.setText(getString(R.string.free_style_style, data.pattern + 2));
    }
}
