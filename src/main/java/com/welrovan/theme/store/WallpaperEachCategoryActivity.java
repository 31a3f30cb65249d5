/*
 * Shows one category's wallpapers in a grid whose layout manager and spacing come from
 * WallpaperGridAdapter. The list starts empty. A worker thread then fetches that category from the
 * theme server and appends the result on the main thread before notifying the adapter.
 */
package com.welrovan.theme.store;

import android.app.Activity;
import android.os.Bundle;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.theme.R;


import java.util.ArrayList;

import app.theme.ui.WallpaperGridAdapter;
import model.FeedItem;
import utils.ThemeStoreUtils;

/** The wallpapers of one category ("wallpaper_data"), from the theme server, as a grid. */
public class WallpaperEachCategoryActivity extends Activity {
    /**
     * The adapter shares this list, so it is changed only on the main thread and followed by a
     * notify.
     */
    private final ArrayList<FeedItem> items = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallpaper_category);
        String category = getIntent().getStringExtra("wallpaper_data");
        setTitle(category);
        RecyclerView grid = findViewById(R.id.wallpaper_grid);
        WallpaperGridAdapter adapter = new WallpaperGridAdapter(this, items);
        grid.setLayoutManager(adapter.layoutManager);
        grid.addItemDecoration(adapter.itemDecoration);
        grid.setAdapter(adapter);
        new Thread(() -> {
            // Uri.encode escapes spaces or ampersands in the category so they cannot break the
            // query string.
            ArrayList<FeedItem> loaded = ThemeStoreUtils.loadWallpapers(this, "wallpapers?category=" + Uri.encode(category));
            runOnUiThread(() -> {
                items.addAll(loaded);
                adapter.notifyDataSetChanged();
            });
        }).start();
    }
}
