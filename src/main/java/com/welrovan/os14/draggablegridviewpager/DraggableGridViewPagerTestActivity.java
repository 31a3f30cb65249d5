/*
 * Lets the user reorder the app drawer by dragging icons in a paged grid. onCreate copies the
 * model's app list, then loadSortApps restores the saved order from DrawerResortManager and
 * syncSortApps stores entries for apps that had none. Only after that is the AppGridAdapter
 * attached and a cell built for each app. The comparator and adapter read this activity's public
 * fields directly, so apps, sortAppsMap, pendingSortApps and maxSortIndex must be set before any
 * sorting or binding.
 */
package com.welrovan.os14.draggablegridviewpager;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Adapter;

import androidx.appcompat.widget.Toolbar;

import app.launcher.callbacks.ClickDispatcher;

import com.welrovan.os14.launcher.AppInfo;
import com.welrovan.os14.launcher.BaseAppCompatActivity;
import com.welrovan.os14.launcher.Launcher;
import com.welrovan.os14.launcher.LauncherAppState;
import com.welrovan.os14.launcher.LauncherModel;
import com.welrovan.os14.launcher.R;
import com.welrovan.os14.launcher.data.DrawerResortManager;
import com.welrovan.os14.launcher.setting.data.SettingData;
import com.umeng.analytics.MobclickAgent;

import holders.AtomicHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class DraggableGridViewPagerTestActivity
        extends BaseAppCompatActivity {
    /**
     * Separate list object from the model's, shared with the adapter, which inserts and removes in
     * place.
     */
    public ArrayList apps;
    public AppGridAdapter adapter;
    public DraggableGridViewPager gridViewPager;
    /**
     * True when storage held no saved order; syncSortApps then only queues entries and stores
     * none.
     */
    public boolean firstSort = false;
    public Drawable defaultIcon;
    /**
     * Maps a flattened component name to that app's saved or newly stored SortApps entry.
     */
    public HashMap sortAppsMap;
    /**
     * Entries not yet stored: the comparator appends here while sorting, and syncSortApps drains
     * it.
     */
    public ArrayList<DrawerResortManager.SortApps> pendingSortApps;
    public DrawerResortManager resortManager;
    /**
     * Highest saved index; apps without an entry get indices above it.
     */
    public int maxSortIndex = 0;

    /**
     * Highest saved row id; new rows are inserted at ids above it.
     */
    public int maxSortId = 0;
    public boolean nightMode = false;
    public ArrayList<DrawerResortManager.SortApps> updatedSortApps;
    public ArrayList spareList;

    // Without a saved order the current order is queued; otherwise queued apps are stored after the saved ones
    public final void syncSortApps(ArrayList<DrawerResortManager.SortApps> arrayList) {
        int size = this.apps.size();
        // On a first sort the apps are already in name order, and each gets its list position as
        // its index: three apps get 0, 1 and 2, all mapped and queued.
        if (this.firstSort) {
            for (int i = 0;
                 i < size;
                 i++) {
                AppInfo appInfo = (AppInfo) this.apps.get(i);
                DrawerResortManager.SortApps sortApps = new DrawerResortManager.SortApps();
                sortApps.sAppName = appInfo.title.toString();
                sortApps.sComponentName = appInfo.componentName.flattenToString();
                sortApps.sIndex = i;
                this.sortAppsMap.put(sortApps.sComponentName, sortApps);
                this.pendingSortApps.add(sortApps);
            }
            return;
        }
        arrayList.size();
        if (this.pendingSortApps.isEmpty()) {
            return;
        }
        if (this.resortManager == null)
            this.resortManager = DrawerResortManager.getInstance(this);
        // Pending entries are stored in queue order.
        int pendingCount = this.pendingSortApps.size();
        if (pendingCount <= 0)
            return;
        for (int i = 0;
             i < pendingCount;
             i++) {
            DrawerResortManager.SortApps sortApps = (DrawerResortManager.SortApps) this.pendingSortApps.get(i);
            // Row ids follow the highest saved id: maxSortId 12 with two pending entries passes
            // 13, then 14.
            long insertId = this.resortManager.insert(sortApps, this.maxSortId + i + 1);
            // A result of -1 keeps the entry out of sortAppsMap, yet the clear below still drops
            // it from the queue.
            if (insertId != -1L) {
                sortApps.sId = (int) insertId;
                this.sortAppsMap.put(sortApps.sComponentName, sortApps);
            }
        }
        // Clearing means each queued entry is stored at most once.
        this.pendingSortApps.clear();
    }

    public final void loadSortApps() {
        // Saved entries are read before sorting because the comparator looks them up in
        // sortAppsMap.
        ArrayList<DrawerResortManager.SortApps> sortApps = this.resortManager.getSortApps();
        // An empty store means a first run: apps are ordered by name, and that order becomes the
        // starting indices.
        if (sortApps.size() == 0) {
            this.firstSort = true;
            Collections.sort(this.apps, LauncherModel.getAppNameComparator());
            syncSortApps(sortApps);
            return;
        }
        this.firstSort = false;
        this.sortAppsMap.clear();
        for (DrawerResortManager.SortApps savedApp : sortApps) {
            this.sortAppsMap.put(savedApp.sComponentName, savedApp);
            // Keeps the largest index and id seen, starting from the current field values: saved
            // indices 2, 9 and 5 leave maxSortIndex at 9.
            int index = savedApp.sIndex;
            int currentMaxIndex = this.maxSortIndex;
            if (index <= currentMaxIndex)
                index = currentMaxIndex;

            this.maxSortIndex = index;
            int id = savedApp.sId;
            int currentMaxId = this.maxSortId;
            if (id <= currentMaxId)
                id = currentMaxId;

            this.maxSortId = id;
        }
        // Sorting by saved index makes the comparator queue every app that lacks an entry, which
        // is why syncSortApps runs right after.
        Collections.sort(this.apps, new AppSortComparator(this, 0));
        syncSortApps(sortApps);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.addFlags(Integer.MIN_VALUE);
            window.setStatusBarColor(Color.parseColor("#6A63FF"));
        }
        setContentView(R.layout.draggable_gridviewpager_test_layout);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.wallpaper_style_allapps_icon);
        toolbar.setBackgroundColor(-9804801);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        LauncherAppState instance = LauncherAppState.getInstance(this);
        this.nightMode = SettingData.getNightModeEnable(getApplicationContext());
        // Cloning gives this screen its own list object, so reordering here leaves the model's
        // list order unchanged.
        ArrayList<AppInfo> arrayCopy = (ArrayList<AppInfo>) instance.getModel().mBgAllAppsList.data.clone();
        this.apps = arrayCopy;
        Launcher.hideAndPfolderAppIfNeeds(this, arrayCopy);
        Launcher.folderAppIfNeeds(this.apps);
        // These collections must exist before loadSortApps, which fills them.
        this.pendingSortApps = new ArrayList<>();
        this.updatedSortApps = new ArrayList<>();
        this.spareList = new ArrayList<>();
        this.sortAppsMap = new HashMap<>();
        this.defaultIcon = instance.getIconCache().getFullResDefaultActivityIcon();
        this.resortManager = DrawerResortManager.getInstance(this);
        // If loading throws, apps keep whatever order was reached and the grid is still built.
        try {
            loadSortApps();
        } catch (Exception e) {
        }
        DraggableGridViewPager draggableGridViewPager = findViewById(R.id.draggabel_gridviewpager);
        this.gridViewPager = draggableGridViewPager;
        AppGridAdapter arrayAdapter = new AppGridAdapter(this, this);
        this.adapter = arrayAdapter;
        // Mirrors swapping the pager's adapter: a previous adapter stops notifying the pager, old
        // cells are removed and the pager returns to its first page.
        PagerDataObserver pagerObserver = draggableGridViewPager.dataSetObserver;
        Adapter oldAdapter = draggableGridViewPager.adapter;
        if (oldAdapter != null) {
            oldAdapter.unregisterDataSetObserver(pagerObserver);
            draggableGridViewPager.removeAllViews();
            draggableGridViewPager.currentPage = 0;
            draggableGridViewPager.scrollTo(0, 0);
        }
        draggableGridViewPager.adapter = arrayAdapter;
        arrayAdapter.registerDataSetObserver(pagerObserver);
        // One cell per app is built up front and added as a child of the pager.
        for (int i = 0; i < draggableGridViewPager.adapter.getCount(); i++)
            draggableGridViewPager.addView(draggableGridViewPager.adapter.getView(i, null, draggableGridViewPager));

        draggableGridViewPager.resultListProvider = new ResultListProvider();

        draggableGridViewPager.itemLongClickListener = new GridItemLongClickListener();
        draggableGridViewPager.actionHolder = new AtomicHolder(this, 4);
        View view = findViewById(R.id.cancel);
        View view2 = findViewById(R.id.select);
        // Kind 0 of ViewClickDispatcher finishes this activity.
        view.setOnClickListener(new ViewClickDispatcher(this, 0));
        view2.setOnClickListener(new ClickDispatcher(this, 3));
    }

    @Override
    public final void onDestroy() {
        this.sortAppsMap.clear();
        this.pendingSortApps.clear();
        this.updatedSortApps.clear();
        this.spareList.clear();
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // The toolbar's up arrow acts like the back key.
        if (menuItem.getItemId() == android.R.id.home)
            onBackPressed();

        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Analytics session tracking pauses and resumes with the activity.
        MobclickAgent.onPause(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
