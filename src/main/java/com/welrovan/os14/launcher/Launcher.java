package com.welrovan.os14.launcher;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import java.util.List;

/** The home screen: a DragLayer holding the Workspace pages and the dock (Hotseat). */
public class Launcher extends Activity implements View.OnClickListener {

    public DragLayer mDragLayer;
    public Workspace mWorkspace;
    public Hotseat mHotseat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.launcher);
        mDragLayer = findViewById(R.id.drag_layer);
        mWorkspace = findViewById(R.id.workspace);
        mHotseat = findViewById(R.id.hotseat);
        bindAllApps(loadAllApps());
    }

    /** The activities that the launcher shows, as the package manager lists them, by label. */
    List<ResolveInfo> loadAllApps() {
        PackageManager pm = getPackageManager();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> apps = pm.queryIntentActivities(main, 0);
        apps.sort(new ResolveInfo.DisplayNameComparator(pm));
        return apps;
    }

    /** Lays the apps out in reading order, starting a new page when one is full. */
    void bindAllApps(List<ResolveInfo> apps) {
        PackageManager pm = getPackageManager();
        LayoutInflater inflater = getLayoutInflater();
        mWorkspace.removeAllViews();
        CellLayout page = null;
        int index = 0;
        for (ResolveInfo app : apps) {
            if (page == null || index == page.mCountX * page.mCountY) {
                page = (CellLayout) inflater.inflate(R.layout.workspace_screen, mWorkspace, false);
                mWorkspace.addView(page);
                index = 0;
            }
            BubbleTextView icon = (BubbleTextView) inflater.inflate(R.layout.app_icon, page, false);
            icon.applyFromApp(app.loadLabel(pm), app.loadIcon(pm));
            icon.setTag(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setClassName(app.activityInfo.packageName, app.activityInfo.name)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED));
            icon.setOnClickListener(this);
            page.addViewToCellLayout(icon, index % page.mCountX, index / page.mCountX);
            index++;
        }
    }

    /** An app icon starts its app. */
    @Override
    public void onClick(View v) {
        if (v.getTag() instanceof Intent) {
            try {
                startActivity((Intent) v.getTag());
            } catch (ActivityNotFoundException | SecurityException e) {
                // The app went away or refuses to be started from here.
            }
        }
    }

    /** True while the tutorial shows over the home screen. */
    public static boolean isShowTeachingView;

    /** Hands the first apps of the home screen to the search page as its recent apps. */
    public void setRecentAppsToSearchPage() {
        java.util.ArrayList<String> recent = new java.util.ArrayList<>();
        for (ResolveInfo app : loadAllApps()) {
            if (recent.size() < 4) {
                recent.add(app.activityInfo.packageName);
            }
        }
        com.example.search.SearchActivity.recentApps = recent;
    }
}
