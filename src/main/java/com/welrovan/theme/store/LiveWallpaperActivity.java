/*
 * Reads the saved sort order from "live_wallpaper_sort", then asks LiveWallpaperLoader to load the
 * wallpapers, with this activity as the callback. onWallpapersLoaded copies the result, and
 * showWallpapers sorts it and rebuilds one text row per wallpaper in the list container. The sort
 * button is handled by ClickDispatcher with code 15. sSortMode is static, so a change made there
 * shows on the next showWallpapers call.
 */
package com.welrovan.theme.store;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.wallpaper.model.LiveWallpaperInfo;
import com.welrovan.os14.launcher.R;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import app.launcher.callbacks.ClickDispatcher;
import com.android.wallpaperpicker.SelectAppsController;
import com.android.wallpaperpicker.LiveWallpaperLoader;

/**
 * Lists the installed live wallpapers in the chosen sort order; a row opens the wallpaper's own
 * preview screen where it has one, else the system's preview that sets it.
 */
public class LiveWallpaperActivity extends Activity implements SelectAppsController {
    /** The sort order in use: 0 newest, 1 by app, 2 by name. */
    public static int sSortMode;
    public final ArrayList<LiveWallpaperInfo> wallpapers = new ArrayList<>();
    public LinearLayout listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_wallpaper_list);
        sSortMode = getSharedPreferences("store_pref_file", MODE_PRIVATE).getInt("live_wallpaper_sort", 0);
        findViewById(R.id.live_wallpaper_sort).setOnClickListener(new ClickDispatcher(this, 15));
        listView = findViewById(R.id.live_wallpaper_list);
        new LiveWallpaperLoader(null).reload(this, this);
    }

    @Override
    public void onWallpapersLoaded(List loaded) {
        // Clears first so a repeated load replaces rather than appends; each element is cast, so
        // the loader must deliver LiveWallpaperInfo objects.
        wallpapers.clear();
        for (Object wallpaper : loaded) {
            wallpapers.add((LiveWallpaperInfo) wallpaper);
        }
        showWallpapers();
    }

    /** Shows the wallpapers in the order of sSortMode. */
    public void showWallpapers() {
        PackageManager pm = getPackageManager();
        Comparator<LiveWallpaperInfo> byName = Comparator.comparing(w -> w.info.loadLabel(pm).toString());
        // Mode 0 negates the update time to put the newest first: times 300 and 100 become -300
        // and -100, so 300 leads. Any mode other than 0 or 1 sorts by label. List.sort is stable,
        // so ties keep their loaded order.
        wallpapers.sort(sSortMode == 0 ? Comparator.comparingLong((LiveWallpaperInfo w) -> -updateTime(pm, w))
                : sSortMode == 1 ? Comparator.comparing((LiveWallpaperInfo w) -> w.info.getPackageName()) : byName);
        // Old rows are dropped before adding, so sorting again never duplicates them.
        listView.removeAllViews();
        for (LiveWallpaperInfo wallpaper : wallpapers) {
            android.app.WallpaperInfo info = wallpaper.info;
            TextView row = new TextView(this);
            row.setText(info.loadLabel(pm));
            row.setPadding(32, 24, 32, 24);
            // info is captured per row, so each row opens its own wallpaper.
            row.setOnClickListener(v -> startActivity(info.getSettingsActivity() != null
                    ? new Intent().setClassName(info.getPackageName(), info.getSettingsActivity())
                    : new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
                            .putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, info.getComponent())));
            listView.addView(row);
        }
    }

    private static long updateTime(PackageManager pm, LiveWallpaperInfo wallpaper) {
        try {
            return pm.getPackageInfo(wallpaper.info.getPackageName(), 0).lastUpdateTime;
        } catch (PackageManager.NameNotFoundException e) {
            // An uninstalled package counts as time 0, which sorts it last in mode 0.
            return 0;
        }
    }
}
