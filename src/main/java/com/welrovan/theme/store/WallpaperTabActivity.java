/*
 * Builds the wallpaper screen: a button with a ViewClickDispatcher, a button opening
 * LiveWallpaperActivity, a horizontal category strip, a regular list, a prime list and a
 * WallpaperFeedPagerFragment. One worker thread fetches the regular list and then the prime list
 * from the theme server. Back on the main thread it fills both lists, derives the categories from
 * the regular wallpapers and notifies every adapter. The three ArrayLists back the adapters, so
 * they change only on the main thread.
 */
package com.welrovan.theme.store;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.os14.draggablegridviewpager.ViewClickDispatcher;
import com.welrovan.os14.launcher.R;

import java.util.ArrayList;

import app.calendar.view.WallpaperFeedPagerFragment;
import app.theme.ui.WallpaperCategoryAdapter;
import app.theme.ui.WallpaperListAdapter;
import model.FeedItem;
import utils.ThemeStoreUtils;

/**
 * The wallpapers: the 3D and live-wallpaper buttons, the categories, the lists of the theme
 * server's wallpapers and prime wallpapers, and the online feed.
 */
public class WallpaperTabActivity extends FragmentActivity {
    /** The tab shown last. */
    public static int tabIndex;
    /**
     * Holds unique category names, in the order they are first met in the regular list.
     */
    private final ArrayList<String> categories = new ArrayList<>();
    private final ArrayList<FeedItem> wallpapers = new ArrayList<>();
    private final ArrayList<FeedItem> primeWallpapers = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallpaper_tab);
        findViewById(R.id.wallpaper_3d_tab_button).setOnClickListener(new ViewClickDispatcher(this, 13));
        findViewById(R.id.live_wallpapers_button).setOnClickListener(v -> startActivity(new Intent(this, LiveWallpaperActivity.class)));
        RecyclerView categoryView = findViewById(R.id.wallpaper_categories);
        categoryView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        categoryView.setAdapter(new WallpaperCategoryAdapter(this, categories));
        RecyclerView listView = findViewById(R.id.wallpaper_list);
        listView.setLayoutManager(new LinearLayoutManager(this));
        listView.setAdapter(new WallpaperListAdapter(this, wallpapers, false));
        RecyclerView primeView = findViewById(R.id.wallpaper_prime_list);
        primeView.setLayoutManager(new LinearLayoutManager(this));
        // The third argument is true only for the prime list.
        primeView.setAdapter(new WallpaperListAdapter(this, primeWallpapers, true));
        // The fragment is added only on first creation. After recreation the fragment manager
        // restores it, and adding it again would stack a second feed.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.wallpaper_feed_container, new WallpaperFeedPagerFragment()).commit();
        }
        new Thread(() -> {
            // The calls run in sequence, so nothing shows until both lists have returned.
            ArrayList<FeedItem> loaded = ThemeStoreUtils.loadWallpapers(this, "wallpapers");
            ArrayList<FeedItem> prime = ThemeStoreUtils.loadWallpapers(this, "prime_wallpapers");
            runOnUiThread(() -> {
                wallpapers.addAll(loaded);
                primeWallpapers.addAll(prime);
                primeView.getAdapter().notifyDataSetChanged();
                for (FeedItem item : loaded) {
                    // Null categories are skipped, and contains keeps each name once; categories
                    // A, B, A give [A, B].
                    if (item.category != null && !categories.contains(item.category)) categories.add(item.category);
                }
                categoryView.getAdapter().notifyDataSetChanged();
                listView.getAdapter().notifyDataSetChanged();
            });
        }).start();
    }
}
