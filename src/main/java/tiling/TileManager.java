/*
 * requestVisibleTiles is called with clipRect set to the visible part of the image. It drops
 * decoded tiles outside a one-tile margin and queues the grid tiles still missing. process handles
 * one queued node at a time: it first frees the dropped tiles, then decodes that node outside the
 * lock and stores it. The lists and requested are only touched while holding lock. Nodes come from
 * POOL and go back to it, and onTileDecoded runs after each tile is stored.
 */
package tiling;

import android.graphics.BitmapRegionDecoder;
import android.graphics.Rect;
import android.util.LongSparseArray;

import androidx.core.util.Pools;

import java.util.HashSet;

import app.notification.WorkerThread;
import app.selectapps.SelectAppsController;
import app.worker.WorkItem;
import app.worker.WorkQueue;

/**
 * Decodes the tiles of a large image on its work queue's thread (WorkerThread action 2). Tiles to
 * decode wait in primary, the queue's pending list: the ring of tiles around the screen goes
 * through secondary to its end, behind the tiles on screen. Decoded tiles live in tiles, and tiles
 * that left the screen wait in queue to be freed.
 */
public final class TileManager extends WorkQueue {
    public static final int TILE_SIZE = 256;
    /**
     * Holds up to 64 idle nodes; acquire gives null when it is empty, and a new node is created
     * then.
     */
    public static final Pools.SynchronizedPool<TileNode> POOL = new Pools.SynchronizedPool<>(64);

    /** A singly linked list of tiles. */
    public static final class TileQueue extends SelectAppsController {
        /**
         * Pushes at the head, so the node pushed last is popped first.
         */
        public void push(TileNode node) {
            node.next = head;
            head = node;
        }

        TileNode pop() {
            TileNode node = (TileNode) head;
            if (node != null) {
                head = node.next;
            }
            return node;
        }
    }

    public final TileQueue primary = (TileQueue) pending;
    public final TileQueue secondary = new TileQueue();
    /**
     * Filled under lock by requestVisibleTiles and emptied under lock by process.
     */
    public final TileQueue queue = new TileQueue();
    public final LongSparseArray<TileNode> tiles = new LongSparseArray<>();
    /** The part of the image on screen. */
    public final Rect clipRect = new Rect();
    public final Thread worker;
    /**
     * Volatile, so a value set from another thread is seen by the worker; once it is true, process
     * stops decoding.
     */
    public volatile boolean stopRequested;

    /**
     * Keys of tiles that are queued but not yet decoded, so no tile is queued twice.
     */
    private final HashSet<Long> requested = new HashSet<>();
    private final BitmapRegionDecoder decoder;
    private final Runnable onTileDecoded;

    public TileManager(BitmapRegionDecoder decoder, Runnable onTileDecoded) {
        super(new TileQueue());
        this.decoder = decoder;
        this.onTileDecoded = onTileDecoded;
        this.worker = new WorkerThread(this, 2);
        worker.start();
    }

    /**
     * Left goes in the upper 32 bits and top in the lower: the tile at (512, 256) gets 512 * 2^32
     * + 256. Tops here are never negative, so the OR cannot spill into the left half.
     * requestVisibleTiles builds the same key inline.
     */
    private static long key(TileNode node) {
        return ((long) node.area.left << 32) | node.area.top;
    }

    /** Asks for the tiles on screen and around it, and lets go of the others. */
    public void requestVisibleTiles() {
        synchronized (lock) {
            Rect ring = new Rect(clipRect);
            // Grows the visible rect by one tile on every side; tiles touching this ring are kept
            // or fetched.
            ring.inset(-TILE_SIZE, -TILE_SIZE);
            // Walks backward because removeAt shifts the later entries down. Dropped tiles only
            // move to queue here; process frees their bitmaps later.
            for (int i = tiles.size() - 1; i >= 0; i--) {
                TileNode node = tiles.valueAt(i);
                if (!Rect.intersects(ring, node.area)) {
                    tiles.removeAt(i);
                    queue.push(node);
                }
            }
            // Starts at the tile boundary at or before the ring's edge, clamped to 0: a clip top
            // of 700 gives a ring top of 444 and a first row at 256. The grid may run past the
            // image; process clips it.
            for (int y = Math.max(0, ring.top) / TILE_SIZE * TILE_SIZE; y < ring.bottom; y += TILE_SIZE) {
                for (int x = Math.max(0, ring.left) / TILE_SIZE * TILE_SIZE; x < ring.right; x += TILE_SIZE) {
                    long key = ((long) x << 32) | y;
                    // Skips tiles already decoded; add returns false for a tile that is already
                    // queued.
                    if (tiles.get(key) == null && requested.add(key)) {
                        // A pooled node is reused when one is free and gets its area reset. The
                        // tile then goes to primary if it is on screen, else to secondary.
                        TileNode node = POOL.acquire();
                        node = node != null ? node : new TileNode();
                        node.area.set(x, y, x + TILE_SIZE, y + TILE_SIZE);
                        (Rect.intersects(clipRect, node.area) ? primary : secondary).push(node);
                    }
                }
            }
            // The ring's tiles join the end of the queue, after the screen's.
            WorkItem last = primary.head;
            // Finds primary's tail so that secondary's chain can be linked after it.
            while (last != null && last.next != null) {
                last = last.next;
            }
            // With nothing pending, secondary's chain becomes the whole list.
            if (last == null) {
                primary.head = secondary.head;
            } else {
                last.next = secondary.head;
            }
            // Clears secondary so its nodes are reached only through primary.
            secondary.head = null;
            // Wakes any thread waiting on lock.
            lock.notifyAll();
        }
    }

    /** Frees the tiles that left the screen, then decodes the tile taken off the queue. */
    @Override
    protected void process(WorkItem item) {
        TileNode node = (TileNode) item;
        synchronized (lock) {
            // Dropped tiles are freed before each decode, so their bitmaps are returned before a
            // new one is made. This runs under lock because requestVisibleTiles pushes to queue.
            for (TileNode gone = queue.pop(); gone != null; gone = queue.pop()) {
                gone.releaseContent();
                gone.recycle();
            }
        }
        // After a stop, the node is neither decoded, stored nor pooled, and its key stays in
        // requested.
        if (stopRequested) {
            return;
        }
        Rect area = new Rect(node.area);
        // Clips the tile to the image: in an image 1000 pixels wide, the tile at x 768 decodes
        // columns 768 to 1000. A tile wholly outside the image is stored undecoded, so it is not
        // asked for again.
        if (area.intersect(0, 0, decoder.getWidth(), decoder.getHeight())) {
            node.content = decoder.decodeRegion(area, new android.graphics.BitmapFactory.Options());
        }
        synchronized (lock) {
            requested.remove(key(node));
            // Moving the key from requested to tiles in one locked step keeps a concurrent
            // requestVisibleTiles from queueing the tile again.
            tiles.put(key(node), node);
        }
        // Called outside lock, on the worker thread.
        onTileDecoded.run();
    }
}
