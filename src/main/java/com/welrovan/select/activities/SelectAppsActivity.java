/*
 * Lists every launcher activity in a four-column grid, each row with its label, its package and
 * its icon drawn to a bitmap. The rows are published in the static selectItems so other classes
 * can read the ticks. SelectAdapter renders the rows, with SelectAppsController as its host.
 * withButtons and toBitmap are shared helpers, and ChoseAppsActivity builds its screen with
 * withButtons.
 */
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
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import app.clicklistener.ClickHandler;
import app.launcher.callbacks.ClickDispatcher;
import java.util.ArrayList;

/** Chooses several apps; OK returns the ticked package names. */
public class SelectAppsActivity extends Activity {
    // the rows shown, in list order
    public static List<AppSelectItem> selectItems;

    /** OK confirms only once at least one app is ticked. */
    public boolean isConfirmable() {
        // selectItems is null before the first onCreate, which also gives false, as does an empty
        // list or one with nothing ticked.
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
    /**
     * Taken from "extra_max_count", or Integer.MAX_VALUE when the extra is absent.
     */
    public int maxSelectCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        maxSelectCount = getIntent().getIntExtra(EXTRA_MAX_COUNT, Integer.MAX_VALUE);
        ArrayList<AppSelectItem> items = new ArrayList<>();
        PackageManager pm = getPackageManager();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // An app with several launcher activities gives several rows with the same package name.
        for (ResolveInfo info : pm.queryIntentActivities(main, 0)) {
            AppSelectItem item = new AppSelectItem();
            item.label = info.loadLabel(pm);
            item.packageName = info.activityInfo.packageName;
            item.icon = toBitmap(info.loadIcon(pm));
            items.add(item);
        }
        // Replaced on each onCreate, so a second instance overwrites the rows the first one
        // published.
        selectItems = items;
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new GridLayoutManager(this, 4));
        // OK gets ClickHandler and cancel gets ClickDispatcher here, both with code 2, the reverse
        // pairing of ChoseAppsActivity.
        setContentView(withButtons(this, list, new ClickHandler(this, 2), new ClickDispatcher(this, 2)));
        SelectAdapter adapter = new SelectAdapter(this, list, items);
        adapter.activityHost = new SelectAppsController(this);
        list.setAdapter(adapter);
    }

    /** The list under an OK and a Cancel button. */
    static LinearLayout withButtons(Activity activity, View list, View.OnClickListener ok, View.OnClickListener cancel) {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        // The launcher theme's window is see-through; the picker keeps its labels readable.
        layout.setBackgroundColor(Color.WHITE);
        LinearLayout buttons = new LinearLayout(activity);
        // Index 0 builds the OK button and index 1 cancel, and the button row sits above the list
        // in the order added.
        for (int i = 0; i < 2; i++) {
            Button button = new Button(activity);
            button.setText(i == 0 ? android.R.string.ok : android.R.string.cancel);
            button.setOnClickListener(i == 0 ? ok : cancel);
            buttons.addView(button);
        }
        layout.addView(buttons);
        // Height 0 with weight 1 lets the list take all the height the buttons leave.
        layout.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        return layout;
    }

    public static Bitmap toBitmap(Drawable icon) {
        // A drawable with no intrinsic size reports -1, such as a plain colour; clamping to 1
        // keeps createBitmap from failing on a non-positive size.
        int size = Math.max(1, icon.getIntrinsicWidth());
        Bitmap bitmap = Bitmap.createBitmap(size, Math.max(1, icon.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
        // A drawable paints into its bounds, which start empty, so they are set to the whole
        // bitmap before drawing.
        icon.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        icon.draw(new Canvas(bitmap));
        return bitmap;
    }
}
