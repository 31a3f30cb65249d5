package com.welrovan.os14.launcher;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Parcelable;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks apps: on first run the ones used often (the others leave the home screen), in edit mode
 * ("edit_mode") the ones to add to a folder. The result's "selected_apps" are their components.
 */
public class IOSSelectUsedAppsActivity extends Activity {

    /** Fewest apps to pick, when at least that many are listed: 4 on first run, 1 in edit mode. */
    public static int mMinSelected = 4;
    public final ArrayList<AppInfo> selectedInfos = new ArrayList<>();
    public final ArrayList<AppInfo> unselectedInfos = new ArrayList<>();
    public final ArrayList<Parcelable> select = new ArrayList<>();
    private final ArrayList<AppInfo> mApps = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMinSelected = isEditMode(this) ? 1 : 4;
        ArrayList<String> labels = new ArrayList<>();
        List<ResolveInfo> apps = getPackageManager().queryIntentActivities(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0);
        for (ResolveInfo app : apps) {
            AppInfo info = new AppInfo();
            info.title = app.loadLabel(getPackageManager());
            info.componentName = new ComponentName(app.activityInfo.packageName, app.activityInfo.name);
            mApps.add(info);
            labels.add(info.title.toString());
        }
        unselectedInfos.addAll(mApps);
        ListView list = new ListView(this);
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, labels));
        list.setOnItemClickListener((parent, view, position, id) -> {
            AppInfo info = mApps.get(position);
            if (list.isItemChecked(position)) {
                selectedInfos.add(info);
                unselectedInfos.remove(info);
                select.add(info.componentName);
            } else {
                selectedInfos.remove(info);
                unselectedInfos.add(info);
                select.remove(info.componentName);
            }
        });
        Button ok = new Button(this);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(new FolderAddAppsClickListener(this, 2));
        Button cancel = new Button(this);
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(new LauncherActionClickListener(this, 2));
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(ok);
        layout.addView(cancel);
        layout.addView(list);
        setContentView(layout);
    }

    static List<AppInfo> getAppList(IOSSelectUsedAppsActivity activity) {
        return activity.mApps;
    }

    static boolean isEditMode(IOSSelectUsedAppsActivity activity) {
        return activity.getIntent().getBooleanExtra("edit_mode", false);
    }
}
