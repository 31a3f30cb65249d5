/*
 * Keeps one wallpaper bitmap and a blurred copy per application and pushes changes to the
 * BlurDrawables that are on screen. getInstance builds it, and the constructor's refresh loads and
 * blurs the wallpaper; later refresh calls notify every registered drawable through
 * onWallpaperChanged. follow and track register a drawable only while its view is attached.
 * onPagesScrolled turns page scrolling into a horizontal offset sent to each registered drawable.
 */
package app.blur;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;

import wallpaper.WallpaperFetcher;

/**
 * Holds the wallpaper and its blurred copy for the blur drawables, and tells them when it changes.
 */
public final class BlurWallpaperProvider {
    private static BlurWallpaperProvider instance;

    public final Context context;
    public final WallpaperManager wallpaperManager;
    public final ArrayList<BlurOffsetListener> listeners = new ArrayList<>();
    // the blur radius in pixels; 25 is the most the drawables' ScriptIntrinsicBlur takes
    public float blurRadius = 25.0F;
    public int mode;
    public Bitmap wallpaper;
    public Bitmap blurredWallpaper;
    /**
     * The last output of blur. refresh compares blurredWallpaper with it to tell a picture handed
     * in from its own result.
     */
    private Bitmap blurred;
    // The wallpaper's shift for the pages' place, see onPagesScrolled.
    private float offset;

    private BlurWallpaperProvider(Context context) {
        this.context = context;
        this.wallpaperManager = WallpaperManager.getInstance(context);
        // Runs while the listener list is still empty, so the constructor notifies no drawable.
        refresh();
    }

    public static synchronized BlurWallpaperProvider getInstance(Context context) {
        // One provider per application: a new application (a restarted process) gets its own.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new BlurWallpaperProvider(context.getApplicationContext());
        }
        return instance;
    }

    /** A live wallpaper, or a device that cannot blur, leaves the panels a flat colour. */
    public boolean isBlurUnavailable() {
        return !WallpaperFetcher.blurSupported || wallpaperManager.getWallpaperInfo() != null;
    }

    /**
     * Blurs the wallpaper handed in through blurredWallpaper (WallpaperSetter), or else the
     * system's, and has the drawables restyle.
     */
    public void refresh() {
        // If blurredWallpaper still holds the last blur output, the system wallpaper is loaded
        // again; any other non-null bitmap there becomes the new wallpaper.
        wallpaper = blurredWallpaper != null && blurredWallpaper != blurred ? blurredWallpaper : loadWallpaper();
        // A null wallpaper leaves both bitmaps null, so every drawable takes its flat fill.
        blurred = blurredWallpaper = wallpaper == null ? null : blur(wallpaper);
        for (BlurOffsetListener listener : listeners) {
            listener.onWallpaperChanged();
        }
    }

    /**
     * Makes the drawable the view's background; while the view is attached the drawable follows
     * the wallpaper and listener keeps it lined up with the view's position.
     */
    public void follow(View view, BlurDrawable drawable, ViewTreeObserver.OnScrollChangedListener listener) {
        view.setBackground(drawable);
        track(view, drawable, listener);
    }

    /** As follow, for a view that draws the drawable itself (a widget's panel): only the tracking. */
    public void track(View view, BlurDrawable drawable, ViewTreeObserver.OnScrollChangedListener listener) {
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // The drawable gets the current offset at once, so it lines up before the pages
                // next scroll.
                listeners.add(drawable);
                drawable.onOffsetChanged(offset);
                v.getViewTreeObserver().addOnScrollChangedListener(listener);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Undone on detach, so a detached view's drawable gets no updates until it is
                // attached again.
                v.getViewTreeObserver().removeOnScrollChangedListener(listener);
                listeners.remove(drawable);
            }
        });
    }

    /**
     * The home screen's pages moved to fraction (0 first page, 1 last): the drawables shift the
     * wallpaper by that part of its width beyond the screen's.
     */
    public void onPagesScrolled(float fraction) {
        // Example: a 2160-pixel-wide wallpaper on a 1080-pixel screen gives extra 1080, so
        // fraction 0.5 gives offset 540. A wallpaper no wider than the screen gives 0.
        int extra = wallpaper == null ? 0
                : Math.max(0, wallpaper.getWidth() - context.getResources().getDisplayMetrics().widthPixels);
        offset = fraction * extra;
        // A copy is iterated so listeners may be added or removed during the callbacks without a
        // ConcurrentModificationException.
        for (BlurOffsetListener listener : new ArrayList<>(listeners)) {
            listener.onOffsetChanged(offset);
        }
    }

    private Bitmap loadWallpaper() {
        try {
            Drawable drawable = wallpaperManager.getDrawable();
            if (drawable == null) {
                // Some systems give no drawable for a set picture; its file is read instead.
                android.os.ParcelFileDescriptor file = wallpaperManager.getWallpaperFile(WallpaperManager.FLAG_SYSTEM);
                if (file == null) {
                    return null;
                }
                // decodeStream returns null for a file it cannot decode, which refresh treats as
                // no wallpaper.
                Bitmap picture = android.graphics.BitmapFactory.decodeStream(new java.io.FileInputStream(file.getFileDescriptor()));
                try {
                    file.close();
                } catch (Exception e) {
                    // the picture is read already
                }
                return picture;
            }
            // Any drawable other than a BitmapDrawable gives null, so no blur is made.
            return drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
        } catch (RuntimeException e) {
            // no permission to read the wallpaper
            return null;
        }
    }

    /** Shrinks the picture by about blurRadius / 3 and stretches it back with filtering. */
    private Bitmap blur(Bitmap source) {
        // Example: blurRadius 25 gives round(8.33) = 8, so a 1080 x 2340 picture shrinks to 135 x
        // 292 before being stretched back. The factor never drops below 2, and no side drops below
        // 1.
        int factor = Math.max(2, Math.round(blurRadius / 3));
        Bitmap small = Bitmap.createScaledBitmap(source, Math.max(1, source.getWidth() / factor),
                Math.max(1, source.getHeight() / factor), true);
        return Bitmap.createScaledBitmap(small, source.getWidth(), source.getHeight(), true);
    }
}
