/*
 * LRU cache keyed by path. sizeOf counts each bitmap's bytes, so maxBytes is a byte budget, and
 * the least recently used bitmaps are evicted once it is exceeded.
 */
package app.iconedit;

import android.graphics.Bitmap;
import android.util.LruCache;

/** Recently shown wallpaper previews by image path, up to maxBytes. */
public class BitmapCache extends LruCache<String, Bitmap> {
    public BitmapCache(int maxBytes) {
        super(maxBytes);
    }

    @Override
    protected int sizeOf(String key, Bitmap value) {
        return value.getByteCount();
    }

    public Bitmap getBitmap(String path) {
        return get(path);
    }
}
