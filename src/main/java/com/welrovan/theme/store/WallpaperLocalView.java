/*
 * Builds a row of thumbnails from themeList, one for each theme whose wallpaper file exists.
 * Tapping a thumbnail opens WallpaperSetActivity with that file as the data. Loading starts on
 * every attach: a worker thread runs DeferredActionRunnable with this view and then posts
 * showWallpapers to the main thread. addThemes appends ThemeBean entries for resolved packages
 * that themeList does not hold yet, each pointing at a package-named jpg in the cache folder.
 */
package com.welrovan.theme.store;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import com.android.customization.model.color.DeferredActionRunnable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import themes.ThemeBean;

/**
 * The store page of wallpapers taken from the launcher themes installed on the device.
 */
public class WallpaperLocalView extends FrameLayout {
    public final Context context;
    /**
     * A raw list of ThemeBean. It is never created in this class, so it must be set before
     * showWallpapers or addThemes iterates it.
     */
    public ArrayList themeList;

    public WallpaperLocalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /** Scans the installed themes and copies their wallpapers, off the main thread, then shows them. */
    public void loadThemes() {
        new Thread(() -> {
            // run() is called directly, so it executes on this worker thread and completes before
            // the post below.
            new DeferredActionRunnable(this, 8).run();
            // post queues showWallpapers on the main thread, where views may be added.
            post(this::showWallpapers);
        }).start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Every attach reloads, so detaching and reattaching rebuilds the row.
        loadThemes();
    }

    /** One thumbnail per theme whose wallpaper was copied; a tap opens it in the set screen. */
    private void showWallpapers() {
        LinearLayout row = new LinearLayout(context);
        for (Object bean : themeList) {
            File file = new File(((ThemeBean) bean).wallpaperPath);
            // A theme whose wallpaper file is absent gets no thumbnail.
            if (!file.exists()) continue;
            ImageView thumb = new ImageView(context);
            // The size is 200 by 200 raw pixels, not dp.
            thumb.setLayoutParams(new LinearLayout.LayoutParams(200, 200));
            thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(this).load(file).into(thumb);
            thumb.setOnClickListener(v -> context.startActivity(
                    new Intent(context, WallpaperSetActivity.class).setData(Uri.fromFile(file))));
            row.addView(thumb);
        }
        // The old row is dropped before the new one is added, so repeated loads do not stack rows.
        removeAllViews();
        addView(row);
    }

    /** Adds one theme per package found, each wallpaper going to the cache folder. */
    public void addThemes(PackageManager manager, List list) {
        for (Object item : list) {
            String packageName = ((ResolveInfo) item).activityInfo.packageName;
            boolean known = false;
            for (Object bean : themeList) {
                // |= keeps scanning after a match; the flag only says whether any bean already has
                // this package.
                known |= ((ThemeBean) bean).packageName.equals(packageName);
            }
            if (!known) {
                // Beans added earlier in this loop are already in themeList, so a package that
                // appears twice in list is added only once.
                themeList.add(new ThemeBean(packageName, new File(context.getCacheDir(), packageName + ".jpg").getPath()));
            }
        }
    }
}
