/*
 * Runs on a worker thread to produce one preview bitmap: it asks the loader's database for bytes
 * matching the key and version string and decodes them, or else draws the given drawable into a
 * square bitmap, reusing one from the loader's shared pool when it can. The bitmap is then posted
 * to the main thread, where a LauncherMultiTaskRunnable receives the task and bitmap before the
 * ImageView is updated. cancel can come at any time from the list; the flag is checked only at
 * that last step, so a cancelled load still does all its work.
 */
package com.welrovan.os14.launcher;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

/**
 * Loads one widget preview off the main thread: from the database when stored there, else drawn
 * from the widget's preview image (and then saved). The result is handed to the main thread.
 */
class WidgetPreviewLoadTask implements Runnable {

    final WidgetPreviewLoader loader;
    final String mKey;
    final String mVersions;
    private final Drawable mPreviewImage;
    private final int mSize;
    private final android.widget.ImageView mView;
    /**
     * Once set, the finished bitmap is still handed to LauncherMultiTaskRunnable but never put in
     * the view.
     */
    private volatile boolean mCancelled;
    /**
     * Written on the worker before the post and read after it; the Handler post orders that write
     * before the main thread's read.
     */
    private boolean mGenerated;
    /** The last preview handed over, recycled when the view showing it goes. */
    Bitmap mBitmapToRecycle;

    WidgetPreviewLoadTask(WidgetPreviewLoader loader, String key, String versions, Drawable previewImage, int size,
            android.widget.ImageView view) {
        this.loader = loader;
        mKey = key;
        mVersions = versions;
        mPreviewImage = previewImage;
        mSize = size;
        mView = view;
    }

    boolean isCancelled() {
        return mCancelled;
    }

    void cancel() {
        mCancelled = true;
    }

    /** A drawn preview is saved; one read from the database already is. */
    static boolean shouldSaveToDb(WidgetPreviewLoadTask task) {
        return task.mGenerated;
    }

    @Override
    public void run() {
        byte[] stored = this.loader.readFromDb(mKey, mVersions);
        Bitmap preview;
        if (stored != null) {
            preview = BitmapFactory.decodeByteArray(stored, 0, stored.length);
        } else {
            preview = takeUnusedBitmap();
            // Bounds cover the whole square so the drawable scales to fill it whatever its own
            // size: size 144 draws into 0..144 both ways.
            mPreviewImage.setBounds(0, 0, mSize, mSize);
            mPreviewImage.draw(new Canvas(preview));
            mGenerated = true;
        }
        // On the main thread: stored or given back (LauncherMultiTaskRunnable), then shown unless the list was made again meanwhile.
        new Handler(Looper.getMainLooper()).post(() -> {
            new LauncherMultiTaskRunnable(5, this, preview).run();
            if (!isCancelled()) {
                mView.setImageBitmap(preview);
            }
        });
    }

    /** A bitmap of a cancelled load when one of this size is free, else a new one. */
    private Bitmap takeUnusedBitmap() {
        // The pool is shared by every task of the loader and by code that refills it, so all
        // access goes through this lock.
        synchronized (this.loader.mUnusedBitmaps) {
            for (Bitmap bitmap : this.loader.mUnusedBitmaps) {
                // Only a square of exactly mSize is taken, because the drawing step assumes mSize
                // by mSize.
                if (bitmap.getWidth() == mSize && bitmap.getHeight() == mSize) {
                    // Removing inside the for-each works only because the method returns right
                    // away, before the iterator is advanced again.
                    this.loader.mUnusedBitmaps.remove(bitmap);
                    // Cleared to transparent so no pixels of the earlier preview show through the
                    // new drawing.
                    bitmap.eraseColor(0);
                    return bitmap;
                }
            }
        }
        return Bitmap.createBitmap(mSize, mSize, Bitmap.Config.ARGB_8888);
    }
}
