package tiling;

import android.graphics.Bitmap;
import android.graphics.Rect;

/**
 * One tile of a large image: its area and, once decoded, its bitmap. Nodes are reused through
 * TileManager.POOL.
 */
public final class TileNode {
    public final Rect area = new Rect();
    public TileNode next;
    public Bitmap content;

    /** Unlinks the node and returns it to the pool. */
    public void recycle() {
        next = null;
        TileManager.POOL.release(this);
    }

    public void releaseContent() {
        if (content != null) {
            content.recycle();
        }
        content = null;
    }
}
