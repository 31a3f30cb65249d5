/*
 * Shows a horizontal pager of wallpapers from the list passed in the intent, starting at the given
 * index. Each time a page is bound, a worker thread downloads its image into the cache folder and
 * reports percent progress to the shared button and to the page. Glide then loads that file on the
 * main thread, through a WallpaperPreviewLoader that is given the holder, the button, this
 * activity and the position. setWallpaper reads the bitmaps map for the visible page and does
 * nothing until that page has an entry.
 */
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
import com.liveeffectlib.views.DownloadProgressButton;
import com.welrovan.theme.store.util.WallpaperUtils;
import com.welrovan.theme.store.view.WallpaperPreviewItemView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import androidx.profileinstaller.DownloadProgressUpdate;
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
    /**
     * Kept so that setWallpaper can ask which page is visible.
     */
    private LinearLayoutManager layoutManager;
    private DownloadProgressButton button;
    private ArrayList<FeedItem> items;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallpaper_detail_pager);
        // Unchecked cast: the extra must be a serialized ArrayList of FeedItem, because
        // getItemCount and both worker threads index into it by adapter position.
        items = (ArrayList<FeedItem>) getIntent().getSerializableExtra("wallpaper_list");
        button = findViewById(R.id.download_button);
        // The label starts as the set-wallpaper text; later progress updates go to this same
        // button.
        button.currentText = getString(R.string.set_wallpaper);
        button.setOnClickListener(v -> setWallpaper());
        RecyclerView pager = findViewById(R.id.pager);
        pager.setLayoutManager(layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        new WallpaperPagerSnapHelper().attachToRecyclerView(pager);
        pager.setAdapter(new RecyclerView.Adapter<PreviewViewRef>() {
            @Override
            public PreviewViewRef onCreateViewHolder(ViewGroup parent, int viewType) {
                WallpaperPreviewItemView view = new WallpaperPreviewItemView(parent.getContext(), null);
                // -1 is MATCH_PARENT for both sides, so each page fills the pager.
                view.setLayoutParams(new RecyclerView.LayoutParams(-1, -1));
                return new PreviewViewRef(view);
            }

            @Override
            public void onBindViewHolder(PreviewViewRef holder, int position) {
                // The page's picture is downloaded first, its progress shown (DownloadProgressUpdate), then loaded.
                new Thread(() -> {
                    // This blocks the worker thread until the stream ends, and it returns the
                    // cache file whether or not every byte arrived.
                    File file = download(items.get(position).url, holder.previewView);
                    runOnUiThread(() -> {
                        // The thread can outlive the activity, and Glide.with on a destroyed
                        // activity throws, so the load is skipped then.
                        if (!isDestroyed()) {
                            Glide.with(WallpaperDetailPagerActivity.this).load(file)
                                    .listener(new WallpaperPreviewLoader(holder, button, WallpaperDetailPagerActivity.this, position))
                                    .into(holder.previewView.getBinding().image);
                        }
                    });
                }).start();
            }

            @Override
            public int getItemCount() {
                return items.size();
            }
        });
        // Jumps straight to the chosen wallpaper; the index is 0 when the extra is absent.
        pager.scrollToPosition(getIntent().getIntExtra("position", 0));
    }

    /** Saves url under the cache folder, showing the percent done on the button and the page. */
    private File download(String url, WallpaperPreviewItemView page) {
        // The name is the URL's hash in hex, so the same URL reuses and overwrites one cache file
        // on every bind; a hash of 255 gives wallpaper_ff.
        File file = new File(getCacheDir(), "wallpaper_" + Integer.toHexString(url.hashCode()));
        try {
            URLConnection connection = new URL(url).openConnection();
            // This is -1 when the server sends no length, and then no progress is ever reported.
            int length = connection.getContentLength();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                // Starting at -1 makes the first buffer report, even when it is at 0 percent.
                int shown = -1;
                for (int read; (read = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, read);
                    done += read;
                    // Shown when the percent moves, not for every buffer read.
                    if (length > 0 && (int) (done * 100 / length) != shown) {
                        // done is a long, so done * 100 cannot overflow an int on files over about
                        // 21 MB; 4096 of 8192 bytes gives 50.
                        shown = (int) (done * 100 / length);
                        runOnUiThread(new DownloadProgressUpdate(button, shown, page, 1));
                    }
                }
            }
        } catch (IOException e) {
            // The page keeps its spinner: loading the missing file fails.
        }
        return file;
    }

    /** Sets the shown page's image as wallpaper, off the main thread. */
    private void setWallpaper() {
        // findFirstVisibleItemPosition returns -1 (NO_POSITION) when nothing is laid out, and that
        // is clamped to page 0.
        int page = Math.max(0, layoutManager.findFirstVisibleItemPosition());
        Bitmap bitmap = bitmaps.get(page);
        // If the page's image has not loaded yet, the tap does nothing.
        if (bitmap == null) return;
        new Thread(() -> {
            PointF size = WallpaperUtils.getWallpaperSuggest(getResources(), getWindowManager());
            // The crop is centred and sized to twice the screen's short side by its long side. The
            // uncropped bitmap is the one kept under the item's id.
            WallpaperUtils.realSetWallpaper(this, WallpaperUtils.cropWallpaperBitmap(bitmap, size, null), size);
            WallpaperUtils.keepWallpaper(this, items.get(page).id, bitmap);
            runOnUiThread(() -> Toast.makeText(this, R.string.wallpaper_set, Toast.LENGTH_SHORT).show());
        }).start();
    }
}
