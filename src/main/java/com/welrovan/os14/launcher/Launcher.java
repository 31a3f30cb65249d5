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

    /** The photo widget waiting for the image picker's answer. */
    public widget.clock.PhotoFrameWidget mPendingPhotoWidget;
    public static final int REQUEST_PICK_PHOTO = 14;

    public android.content.SharedPreferences getSharedPrefs() {
        return android.preference.PreferenceManager.getDefaultSharedPreferences(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picked image goes to the photo widget that asked for it.
        if (requestCode == REQUEST_PICK_PHOTO && mPendingPhotoWidget != null) {
            if (resultCode == RESULT_OK && data != null) {
                mPendingPhotoWidget.setPhotoUri(data.getData());
            }
            mPendingPhotoWidget = null;
        }
    }

    /** Flattened components of the apps kept in drawer folders. */
    public static final java.util.HashSet<String> sFolderApps = new java.util.HashSet<>();

    /** Drops the apps the user hid or put in the private folder (preference "hidden_apps"). */
    public static void hideAndPfolderAppIfNeeds(android.content.Context context, java.util.ArrayList<AppInfo> apps) {
        java.util.Set<String> hidden = android.preference.PreferenceManager.getDefaultSharedPreferences(context)
                .getStringSet("hidden_apps", java.util.Collections.emptySet());
        apps.removeIf(app -> hidden.contains(app.componentName.flattenToString()));
    }

    /** Drops the apps that sit in drawer folders. */
    public static void folderAppIfNeeds(java.util.ArrayList<AppInfo> apps) {
        apps.removeIf(app -> sFolderApps.contains(app.componentName.flattenToString()));
    }
}
