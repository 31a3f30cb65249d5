/*
 * Inflates the wall screen, collects its views into Binding, and shows the store's wallpapers in a
 * three-column grid whose adapter reads the shared wallpapers list. The list is filled on a
 * background thread; then, on the UI thread, the items are appended and DispatchRunnable 20 is run
 * with a DispatchTarget that wraps this activity.
 */
package com.liblauncher.wallpaperwall;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import android.content.Context;
import android.os.Bundle;

import app.blur.DispatchRunnable;
import app.clicklistener.ClickHandler;
import app.launcher.callbacks.ClickDispatcher;
import com.android.billingclient.api.DispatchTarget;
import com.welrovan.os14.launcher.R;
import com.welrovan.theme.store.view.WallpaperPreviewItemView;
import model.FeedItem;
import utils.ThemeStoreUtils;

/**
 * The wallpaper wall: every wallpaper of the store in one grid; its back button closes it and
 * its set button makes the wall the live wallpaper.
 */
public class WallpaperWallPreviewActivity extends Activity {
    public Binding binding;
    public final ArrayList<Object> wallpapers = new ArrayList<>();
    public RecyclerView.Adapter<?> adapter;

    /** The screen's views. */
    public static class Binding {
        public View loadingView;
        public TextView countText;
        public WallpaperListView listView;
    }
    public Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getApplicationContext();
        setContentView(R.layout.wallpaper_wall_preview);
        binding = new Binding();
        binding.loadingView = findViewById(R.id.wall_loading);
        binding.countText = findViewById(R.id.wall_count);
        binding.listView = findViewById(R.id.wall_list);
        findViewById(R.id.wall_back).setOnClickListener(new ClickHandler(this, 13));
        findViewById(R.id.wall_set).setOnClickListener(new ClickDispatcher(this, 21));
        binding.listView.setLayoutManager(new GridLayoutManager(this, 3));
        binding.listView.setAdapter(adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                WallpaperPreviewItemView view = new WallpaperPreviewItemView(parent.getContext(), null);
                // Each cell fills its column and is half the list's width tall: a 1080 px wide
                // list gives cells about 360 px wide and 540 px tall.
                view.setLayoutParams(new RecyclerView.LayoutParams(-1, parent.getWidth() / 2));
                return new RecyclerView.ViewHolder(view) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((WallpaperPreviewItemView) holder.itemView).load(((FeedItem) wallpapers.get(position)).thumbUrl);
            }

            @Override
            public int getItemCount() {
                // The count comes straight from wallpapers, so the list must change only on the UI
                // thread, which the loader keeps by adding inside runOnUiThread.
                return wallpapers.size();
            }
        });
        // The store's wallpapers load off the main thread; DispatchRunnable 20 shows them.
        new Thread(() -> {
            ArrayList<FeedItem> loaded = ThemeStoreUtils.loadWallpapers(this, "wallpapers");
            runOnUiThread(() -> {
                // The items are appended before DispatchRunnable 20 runs, so they are in place
                // when it does.
                wallpapers.addAll(loaded);
                new DispatchRunnable(new DispatchTarget(this), 20).run();
            });
        }).start();
    }
}
