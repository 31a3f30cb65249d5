/*
 * Runs a live wallpaper whose engine, on every surface change, loads the store's wallpaper
 * thumbnails once through Glide. It paints them as square tiles in rows of three over a dark grey
 * fill. All loading and drawing happen on one background executor, which onDestroy stops.
 */
package com.liblauncher.wallpaperwall.service;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import model.FeedItem;
import utils.ThemeStoreUtils;

/** The wallpaper-wall live wallpaper: the store's wallpapers as a wall of tiles, three a row. */
public class WallpaperWallServices extends WallpaperService {
    @Override
    public Engine onCreateEngine() {
        return new WallEngine();
    }

    /** Loads the thumbnails off the main thread and draws the wall whenever the surface changes. */
    public class WallEngine extends Engine {
        /** The loaded thumbnails, in the store's order. */
        public final ArrayList<Bitmap> tiles = new ArrayList<>();
        // One worker: surface changes that come quickly load the thumbnails once and draw in turn.
        private final java.util.concurrent.ExecutorService worker = java.util.concurrent.Executors.newSingleThreadExecutor();

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            worker.execute(() -> {
                // A tile is a third of the surface width and at least 1 px, so a 1080 px surface
                // gives 360 px tiles.
                int size = Math.max(1, width / 3);
                // Thumbnails load only while the list is empty, so later changes redraw the same
                // bitmaps scaled to the new tile size; if every load failed, the next change tries
                // again.
                if (tiles.isEmpty()) {
                    for (FeedItem item : ThemeStoreUtils.loadWallpapers(WallpaperWallServices.this, "wallpapers")) {
                        try {
                            tiles.add(Glide.with(getApplicationContext()).asBitmap().load(item.thumbUrl).centerCrop()
                                    .submit(size, size).get());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                Canvas canvas = holder.lockCanvas();
                if (canvas != null) {
                    canvas.drawColor(Color.DKGRAY);
                    for (int i = 0; i < tiles.size(); i++) {
                        // Tile 4 sits at column 1, row 1, so with 360 px tiles its left and top
                        // are both 360.
                        int left = i % 3 * size, top = i / 3 * size;
                        canvas.drawBitmap(tiles.get(i), null, new Rect(left, top, left + size, top + size), null);
                    }
                    holder.unlockCanvasAndPost(canvas);
                }
            });
        }

        @Override
        public void onDestroy() {
            worker.shutdownNow();
            super.onDestroy();
        }
    }
}
