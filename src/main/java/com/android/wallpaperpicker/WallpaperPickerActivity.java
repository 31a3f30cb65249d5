/*
 * Builds its whole screen in code: a vertical column of text bars, then a horizontal strip of
 * tiles filled once the live wallpapers load. onCreate starts a LiveWallpaperLoader with this
 * activity as controller, and onWallpapersLoaded adds one tile per wallpaper. Tapping a tile
 * stores it in previewed and reveals setBar, whose click replaces the content with the factory's
 * picker fragment for that wallpaper. Browse opens WallpaperTabActivity, and a picture returned
 * under request code 5 goes to WallpaperCropperActivity.
 */
package com.android.wallpaperpicker;

import androidx.fragment.app.FragmentActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrovan.os14.launcher.R;
import com.welrovan.theme.store.WallpaperCropperActivity;
import com.welrovan.theme.store.WallpaperTabActivity;

import java.util.List;

import com.android.wallpaper.model.LiveWallpaperInfo;
import com.android.wallpaper.module.PrimeHelper;
import wallpapertiles.AddWallpaperTile;

/**
 * The wallpaper picker: a scrolling strip of tiles (tileStrip in tileScroll) under two sets of
 * bars. The browse bars are browseBar and editBar (setBar a third, hidden in edit); the edit bars
 * are doneBar, doneBar2, doneBar3, doneBar4 and doneBar5. editMode is true while the edit layout
 * shows; ClickDispatcher kind 24 switches it.
 */
public class WallpaperPickerActivity extends FragmentActivity implements SelectAppsController {
    public boolean editMode;
    /** The live wallpaper whose tile was tapped last; setBar sets it. */
    public LiveWallpaperInfo previewed;
    public View doneBar, doneBar2, doneBar3, doneBar4, browseBar, editBar, doneBar5, setBar;
    public HorizontalScrollView tileScroll;
    public LinearLayout tileStrip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        // Bars are appended to root in call order, so browse, edit, set and the five done bars
        // stack top to bottom, above the tile strip added later.
        browseBar = bar(root, R.string.wallpaper_picker_browse, View.VISIBLE);
        editBar = bar(root, R.string.wallpaper_picker_edit, View.VISIBLE);
        setBar = bar(root, R.string.set_wallpaper_confirm, View.GONE);
        doneBar = bar(root, R.string.wallpaper_picker_done, View.GONE);
        doneBar2 = bar(root, R.string.wallpaper_picker_done, View.GONE);
        doneBar3 = bar(root, R.string.wallpaper_picker_done, View.GONE);
        doneBar4 = bar(root, R.string.wallpaper_picker_done, View.GONE);
        doneBar5 = bar(root, R.string.wallpaper_picker_done, View.GONE);
        browseBar.setOnClickListener(view -> startActivity(new Intent(this, WallpaperTabActivity.class)));
        // editBar and doneBar both go through ClickDispatcher with 24, the kind that switches
        // editMode. doneBar2 to doneBar5 get no listener here.
        editBar.setOnClickListener(new app.launcher.callbacks.ClickDispatcher(this, 24));
        doneBar.setOnClickListener(new app.launcher.callbacks.ClickDispatcher(this, 24));
        // The previewed live wallpaper opens in the factory's picker page, which sets it.
        setBar.setOnClickListener(view -> getSupportFragmentManager().beginTransaction().replace(android.R.id.content,
                PrimeHelper.getFactory().createWallpaperPickerFragment(previewed, 0, false, false, false))
                .addToBackStack(null).commit());
        tileScroll = new HorizontalScrollView(this);
        tileStrip = new LinearLayout(this);
        tileScroll.addView(tileStrip);
        root.addView(tileScroll);
        setContentView(root);
        // The loader is not kept. Its filter is null, and this activity is the controller its task
        // hands the list to.
        new LiveWallpaperLoader(null).reload(this, this);
    }

    /** One tile per installed live wallpaper; a tap previews it and offers to set it. */
    @Override
    public void onWallpapersLoaded(List wallpapers) {
        // Tiles are appended to whatever the strip already holds, so a second load would add a
        // second set.
        for (Object wallpaper : wallpapers) {
            // Every item must be a LiveWallpaperInfo, or the cast throws ClassCastException.
            LiveWallpaperInfo info = (LiveWallpaperInfo) wallpaper;
            TextView tile = new TextView(this);
            tile.setText(info.info.loadLabel(getPackageManager()));
            // Each listener captures its own info, so a tap sets previewed to that tile's
            // wallpaper. setBar stays visible after the first tap.
            tile.setOnClickListener(view -> {
                previewed = info;
                setBar.setVisibility(View.VISIBLE);
            });
            tileStrip.addView(tile);
        }
    }

    /**
     * Makes a TextView showing the string resource with the given visibility, appends it to root
     * and returns it for the fields to keep.
     */
    private View bar(LinearLayout root, int text, int visibility) {
        TextView bar = new TextView(this);
        bar.setText(text);
        bar.setVisibility(visibility);
        root.addView(bar);
        return bar;
    }

    /** Makes the view of the add tile for the strip; a tap on it runs the tile. */
    public View createAddTileView(ViewGroup parent, AddWallpaperTile tile, boolean selectable) {
        // The view is not added to parent; the caller places it. selectable only sets its selected
        // state, and a tap passes this activity to tile.onClick.
        TextView view = new TextView(this);
        view.setText("+");
        view.setSelected(selectable);
        view.setOnClickListener(v -> tile.onClick(this));
        return view;
    }

    /** A picture picked through the add tile goes to the cropper. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 5 with RESULT_OK and data goes on: the picked picture's uri becomes
        // the cropper's intent data. A cancel or any other code does nothing here.
        if (requestCode == 5 && resultCode == RESULT_OK && data != null) {
            startActivity(new Intent(this, WallpaperCropperActivity.class).setData(data.getData()));
        }
    }
}
