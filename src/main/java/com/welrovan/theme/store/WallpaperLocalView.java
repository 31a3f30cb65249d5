package com.welrovan.theme.store;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.util.AttributeSet;
import android.widget.FrameLayout;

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
    public ArrayList themeList;

    public WallpaperLocalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /** Scans the installed themes and copies their wallpapers, off the main thread. */
    public void loadThemes() {
        new Thread(new DeferredActionRunnable(this, 8)).start();
    }

    /** Adds one theme per package found, each wallpaper going to the cache folder. */
    public void addThemes(PackageManager manager, List list) {
        for (Object item : list) {
            String packageName = ((ResolveInfo) item).activityInfo.packageName;
            boolean known = false;
            for (Object bean : themeList) {
                known |= ((ThemeBean) bean).packageName.equals(packageName);
            }
            if (!known) {
                themeList.add(new ThemeBean(packageName, new File(context.getCacheDir(), packageName + ".jpg").getPath()));
            }
        }
    }
}
