package com.welrovan.select.activities;

import android.app.Activity;

import java.util.List;

import appmodel.AppSelectItem;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import app.select.adapter.SelectAdapter;
import appselect.SelectAppsController;
import java.util.ArrayList;

/** Chooses several apps; OK returns the ticked package names. */
public class SelectAppsActivity extends Activity {
    // the rows shown, in list order
    public static List<AppSelectItem> selectItems;

    /** OK confirms only once at least one app is ticked. */
    public boolean isConfirmable() {
        if (selectItems != null) {
            for (AppSelectItem item : selectItems) {
                if (item.selected) {
                    return true;
                }
            }
        }
        return false;
    }
    public static final String EXTRA_MAX_COUNT = "extra_max_count";
    public int maxSelectCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        maxSelectCount = getIntent().getIntExtra(EXTRA_MAX_COUNT, Integer.MAX_VALUE);
        ArrayList<AppSelectItem> items = new ArrayList<>();
        PackageManager pm = getPackageManager();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        for (ResolveInfo info : pm.queryIntentActivities(main, 0)) {
            AppSelectItem item = new AppSelectItem();
            item.label = info.loadLabel(pm);
            item.packageName = info.activityInfo.packageName;
            item.icon = toBitmap(info.loadIcon(pm));
            items.add(item);
        }
        selectItems = items;
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new GridLayoutManager(this, 4));
        // The launcher theme's window is see-through; the picker keeps its labels readable.
        list.setBackgroundColor(Color.WHITE);
        setContentView(list);
        SelectAdapter adapter = new SelectAdapter(this, list, items);
        adapter.activityHost = new SelectAppsController(this);
        list.setAdapter(adapter);
    }

    public static Bitmap toBitmap(Drawable icon) {
        int size = Math.max(1, icon.getIntrinsicWidth());
        Bitmap bitmap = Bitmap.createBitmap(size, Math.max(1, icon.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
        icon.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        icon.draw(new Canvas(bitmap));
        return bitmap;
    }
}
