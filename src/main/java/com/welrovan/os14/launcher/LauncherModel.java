/*
 * Holds the icon cache and the list of all launchable apps. The context constructor fills that
 * list once by querying activities for the main launcher intent. It also offers helpers to pick
 * app views out of pages and to sort apps by title.
 */
package com.welrovan.os14.launcher;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Comparator;

/** The launcher's data: the icon cache its views draw from and the list of all apps. */
public class LauncherModel {
    public final IconCache mIconCache;

    /**
     * Leaves mBgAllAppsList empty; only the other constructor loads apps.
     */
    public LauncherModel(IconCache iconCache) {
        mIconCache = iconCache;
    }
    public final AllAppsList mBgAllAppsList = new AllAppsList();

    /** Loads every app with a launcher activity into mBgAllAppsList. */
    LauncherModel(Context context, IconCache iconCache) {
        mIconCache = iconCache;
        PackageManager pm = context.getPackageManager();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        for (ResolveInfo info : pm.queryIntentActivities(main, 0)) {
            AppInfo app = new AppInfo();
            app.title = info.loadLabel(pm);
            app.componentName = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
            Drawable icon = info.loadIcon(pm);
            // A square bitmap sized to the icon's larger intrinsic side, at least 1 because
            // intrinsic sizes can be -1 and createBitmap rejects zero. Example: a 96 by 72 icon
            // gives a 96 square, and a colour drawable with no size gives 1.
            int size = Math.max(1, Math.max(icon.getIntrinsicWidth(), icon.getIntrinsicHeight()));
            app.iconBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            // Bounds must be set before draw, or the drawable paints into its previous bounds.
            icon.setBounds(0, 0, size, size);
            icon.draw(new Canvas(app.iconBitmap));
            mBgAllAppsList.data.add(app);
        }
    }

    /** The views of the pages' apps (folders aside) that the filter keeps, as it matches their components. */
    static ArrayList<View> filterItemViews(PagedView pages, ItemInfoFilter filter) {
        ArrayList<View> views = new ArrayList<>();
        pages.mapOverItems(false, (info, view, parent) -> {
            // Only AppInfo items are offered to the filter, and its first argument is always null.
            if (info instanceof AppInfo && filter.filterItem(null, info, ((AppInfo) info).componentName)) {
                views.add(view);
            }
            return false;
        });
        return views;
    }

    /** Orders apps by title as the current locale sorts text. */
    public static Comparator<AppInfo> getAppNameComparator() {
        Collator collator = Collator.getInstance();
        return (a, b) -> collator.compare(a.title.toString(), b.title.toString());
    }
}
