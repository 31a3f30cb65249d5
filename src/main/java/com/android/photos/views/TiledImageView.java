/*
 * Draws a large image as bitmap tiles kept by a TileManager. setImage builds the manager around a
 * region decoder and gives it postInvalidate, which may be called from any thread, so the manager
 * can ask for a redraw from wherever it finishes a tile. Each onDraw records the visible rectangle
 * under the manager's lock, paints every tile that already has content, then asks the manager for
 * the tiles now visible. Before setImage the view draws nothing.
 */
package com.android.photos.views;

import android.content.Context;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.android.customization.model.color.DeferredActionRunnable;

import tiling.TileManager;
import tiling.TileNode;

/**
 * Shows a large image tile by tile, decoding only the tiles on screen.
 */
public class TiledImageView extends View {
    /** The tiles of the image shown. */
    public static final class Tiles {
        public final TileManager manager;

        Tiles(TileManager manager) {
            this.manager = manager;
        }
    }

    /**
     * Null until setImage runs; each later call replaces it with a new manager.
     */
    public Tiles tiles;

    public TiledImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImage(BitmapRegionDecoder decoder) {
        tiles = new Tiles(new TileManager(decoder, this::postInvalidate));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (tiles == null) {
            return;
        }
        TileManager manager = tiles.manager;
        // Holding manager.lock keeps clipRect and the tile list from changing under other code
        // that takes the same lock while they are read here.
        synchronized (manager.lock) {
            // This is the visible area in image coordinates. With scroll (100, 50) and a 1080x1920
            // view it is (100, 50, 1180, 1970).
            manager.clipRect.set(getScrollX(), getScrollY(), getScrollX() + getWidth(), getScrollY() + getHeight());
            for (int i = 0; i < manager.tiles.size(); i++) {
                TileNode node = manager.tiles.valueAt(i);
                if (node.content != null) {
                    canvas.drawBitmap(node.content, node.area.left, node.area.top, null);
                }
            }
        }
        // The request is made after the lock is released, using the clipRect just stored.
        manager.requestVisibleTiles();
    }

    /** Stops the decoder and frees the tiles once the view is gone. */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (tiles != null) {
            new DeferredActionRunnable(this, 4).run();
        }
    }
}
