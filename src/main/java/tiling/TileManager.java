package tiling;

import android.graphics.BitmapRegionDecoder;
import android.graphics.Rect;
import android.util.LongSparseArray;

import androidx.core.util.Pools;

import java.util.HashSet;

/**
 * Decodes the tiles of a large image on a worker thread. Tiles on screen wait in primary, the
 * ring of tiles around the screen in secondary; decoded tiles live in tiles, and tiles that
 * left the screen wait in queue to be freed.
 */
public final class TileManager {
    public static final int TILE_SIZE = 256;
    public static final Pools.SynchronizedPool<TileNode> POOL = new Pools.SynchronizedPool<>(64);

    /** A singly linked list of tiles. */
    public static final class TileQueue {
        public TileNode head;

        public void push(TileNode node) {
            node.next = head;
            head = node;
        }

        TileNode pop() {
            TileNode node = head;
            if (node != null) {
                head = node.next;
            }
            return node;
        }
    }

    public final Object lock = new Object();
    public final TileQueue primary = new TileQueue();
    public final TileQueue secondary = new TileQueue();
    public final TileQueue queue = new TileQueue();
    public final LongSparseArray<TileNode> tiles = new LongSparseArray<>();
    /** The part of the image on screen. */
    public final Rect clipRect = new Rect();
    public final Thread worker;
    public volatile boolean stopRequested;

    private final HashSet<Long> pending = new HashSet<>();
    private final BitmapRegionDecoder decoder;
    private final Runnable onTileDecoded;

    public TileManager(BitmapRegionDecoder decoder, Runnable onTileDecoded) {
        this.decoder = decoder;
        this.onTileDecoded = onTileDecoded;
        this.worker = new Thread(this::decodeLoop, "TileDecoder");
        worker.start();
    }

    private static long key(TileNode node) {
        return ((long) node.area.left << 32) | node.area.top;
    }

    /** Asks for the tiles on screen and around it, and lets go of the others. */
    public void requestVisibleTiles() {
        synchronized (lock) {
            Rect ring = new Rect(clipRect);
            ring.inset(-TILE_SIZE, -TILE_SIZE);
            for (int i = tiles.size() - 1; i >= 0; i--) {
                TileNode node = tiles.valueAt(i);
                if (!Rect.intersects(ring, node.area)) {
                    tiles.removeAt(i);
                    queue.push(node);
                }
            }
            for (int y = Math.max(0, ring.top) / TILE_SIZE * TILE_SIZE; y < ring.bottom; y += TILE_SIZE) {
                for (int x = Math.max(0, ring.left) / TILE_SIZE * TILE_SIZE; x < ring.right; x += TILE_SIZE) {
                    long key = ((long) x << 32) | y;
                    if (tiles.get(key) == null && pending.add(key)) {
                        TileNode node = POOL.acquire();
                        node = node != null ? node : new TileNode();
                        node.area.set(x, y, x + TILE_SIZE, y + TILE_SIZE);
                        (Rect.intersects(clipRect, node.area) ? primary : secondary).push(node);
                    }
                }
            }
            lock.notifyAll();
        }
    }

    private void decodeLoop() {
        while (!stopRequested) {
            TileNode node;
            synchronized (lock) {
                // Frees the tiles that left the screen before decoding more.
                for (TileNode gone = queue.pop(); gone != null; gone = queue.pop()) {
                    gone.releaseContent();
                    gone.recycle();
                }
                node = primary.pop();
                node = node != null ? node : secondary.pop();
                if (node == null) {
                    try {
                        lock.wait();
                    } catch (InterruptedException e) {
                        return;
                    }
                    continue;
                }
            }
            Rect area = new Rect(node.area);
            if (area.intersect(0, 0, decoder.getWidth(), decoder.getHeight())) {
                node.content = decoder.decodeRegion(area, new android.graphics.BitmapFactory.Options());
            }
            synchronized (lock) {
                pending.remove(key(node));
                tiles.put(key(node), node);
            }
            onTileDecoded.run();
        }
    }
}
