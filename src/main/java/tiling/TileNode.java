/*
 * A reusable tile: its area is reset on each use and content holds the bitmap until it is freed.
 */
package tiling;

import android.graphics.Bitmap;
import android.graphics.Rect;

import app.worker.WorkItem;

/**
 * One tile of a large image: its area and, once decoded, its bitmap. Nodes are reused through
 * TileManager.POOL; the decoder's work queue links them as its items.
 */
public final class TileNode extends WorkItem {
    public final Rect area = new Rect();
    public Bitmap content;

    /** Unlinks the node and returns it to the pool. */
    public void recycle() {
        next = null;
        // Clearing next keeps a pooled node from pinning the chain it was in.
        TileManager.POOL.release(this);
    }

    public void releaseContent() {
        if (content != null) {
            // Frees the bitmap's pixels; nulling content then makes later calls skip it.
            content.recycle();
        }
        content = null;
    }
}
