package com.welrovan.theme.store;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welrovan.theme.R;
import com.welrovan.theme.store.util.WallpaperUtils;
import com.welrovan.theme.store.view.WallpaperPreviewItemView;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.theme.ui.WallpaperPagerSnapHelper;
import app.theme.ui.WallpaperPreviewLoader;
import model.FeedItem;
import preview.PreviewViewRef;

/**
 * Wallpapers one page each ("wallpaper_list", starting at "position"); the button sets the
 * shown page as wallpaper once its image has loaded.
 */
public class WallpaperDetailPagerActivity extends Activity {
    /** The loaded images by page, filled off the main thread. */
    public final Map<Integer, Bitmap> bitmaps = new ConcurrentHashMap<>();
    private LinearLayoutManager layoutManager;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallpaper_detail_pager);
        ArrayList<FeedItem> items = (ArrayList<FeedItem>) getIntent().getSerializableExtra("wallpaper_list");
        DownLoadButton button = findViewById(R.id.download_button);
        button.currentText = getString(R.string.set_wallpaper);
        button.setOnClickListener(v -> setWallpaper());
        RecyclerView pager = findViewById(R.id.pager);
        pager.setLayoutManager(layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        new WallpaperPagerSnapHelper().attachToRecyclerView(pager);
        pager.setAdapter(new RecyclerView.Adapter<PreviewViewRef>() {
            @Override
            public PreviewViewRef onCreateViewHolder(ViewGroup parent, int viewType) {
                WallpaperPreviewItemView view = new WallpaperPreviewItemView(parent.getContext(), null);
                view.setLayoutParams(new RecyclerView.LayoutParams(-1, -1));
                return new PreviewViewRef(view);
            }

            @Override
            public void onBindViewHolder(PreviewViewRef holder, int position) {
                Glide.with(WallpaperDetailPagerActivity.this).load(items.get(position).url)
                        .listener(new WallpaperPreviewLoader(holder, button, WallpaperDetailPagerActivity.this, position))
                        .into(holder.previewView.getBinding().image);
            }

            @Override
            public int getItemCount() {
                return items.size();
            }
        });
        pager.scrollToPosition(getIntent().getIntExtra("position", 0));
    }

    /** Sets the shown page's image as wallpaper, off the main thread. */
    private void setWallpaper() {
        Bitmap bitmap = bitmaps.get(Math.max(0, layoutManager.findFirstVisibleItemPosition()));
        if (bitmap == null) return;
        new Thread(() -> {
            PointF size = WallpaperUtils.getWallpaperSuggest(getResources(), getWindowManager());
            WallpaperUtils.realSetWallpaper(this, WallpaperUtils.cropWallpaperBitmap(bitmap, size, null), size);
            runOnUiThread(() -> Toast.makeText(this, R.string.wallpaper_set, Toast.LENGTH_SHORT).show());
        }).start();
    }
}
