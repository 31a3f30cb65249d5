package com.welrovan.theme.store;

import android.app.Activity;
import android.os.Bundle;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.theme.R;
import com.welrovan.theme.ThemeHelper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import app.theme.ui.WallpaperGridAdapter;
import model.FeedItem;

/** The wallpapers of one category ("wallpaper_data"), from the theme server, as a grid. */
public class WallpaperEachCategoryActivity extends Activity {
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
            ArrayList<FeedItem> loaded = new ArrayList<>();
            try {
                JSONArray array = new JSONArray(ThemeHelper.loadText(this, "wallpapers?category=" + Uri.encode(category)));
                for (int i = 0; i < array.length(); i++) {
                    JSONObject o = array.getJSONObject(i);
                    FeedItem item = new FeedItem();
                    item.id = o.getString("id");
                    item.thumbUrl = o.optString("thumb", null);
                    item.url = o.optString("url", null);
                    item.count = o.optInt("likes");
                    loaded.add(item);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            runOnUiThread(() -> {
                items.addAll(loaded);
                adapter.notifyDataSetChanged();
            });
        }).start();
    }
}
