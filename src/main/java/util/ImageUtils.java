/*
 * Static size arithmetic for grids and previews, based on display metrics, plus a colour attribute
 * lookup and the Bundle that a SurfaceView preview request carries.
 */
package util;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.SurfaceView;

/** Sizes for the wallpaper lists and previews. */
public final class ImageUtils {

    /** Width of the activity's screen in pixels. */
    public static int getAvailableWidth(Activity activity) {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }

    /** As many columns of at least 160dp as fit, from minColumns up to maxColumns. */
    public static int getColumnCount(Activity activity, int availableWidth, int minColumns, int maxColumns) {
        // 160dp in pixels: at density 2.75 that is 440.
        int minTileWidth = Math.round(160 * activity.getResources().getDisplayMetrics().density);
        // For example, 1080 px / 440 gives 2 columns before clamping; if minColumns exceeds
        // maxColumns, minColumns wins.
        return Math.max(minColumns, Math.min(maxColumns, availableWidth / minTileWidth));
    }

    /** Tile width when columns share the width with a spacing around each, and the given height. */
    public static Point getItemSize(int columns, int availableWidth, int spacing, int height) {
        // One spacing sits before each column and one after the last: 3 columns over 1080 px with
        // spacing 16 give (1080 - 64) / 3 = 338, rounded down.
        return new Point((availableWidth - spacing * (columns + 1)) / columns, height);
    }

    /** Scale that makes outer cover inner on both axes. */
    public static float fillScale(Point outer, Point inner) {
        // Outer 100 x 100 and inner 200 x 150 give max(2, 1.5) = 2; the outer sides must be
        // non-zero.
        return Math.max((float) inner.x / outer.x, (float) inner.y / outer.y);
    }

    /** Shrinks rect, keeping its aspect and top-left corner, to fit within width x height. */
    public static void scaleRectToFit(int width, int height, Rect rect) {
        // A small rect is also enlarged: 400 x 200 into 100 x 100 gives scale 0.25 and a size of
        // 100 x 50, while 50 x 50 gives scale 2. The rect must not be empty.
        float scale = Math.min((float) width / rect.width(), (float) height / rect.height());
        rect.right = rect.left + Math.round(rect.width() * scale);
        rect.bottom = rect.top + Math.round(rect.height() * scale);
    }

    public static int getColorAttr(Context context, int attr) {
        TypedArray array = context.obtainStyledAttributes(new int[] {attr});
        int color = array.getColor(0, 0);
        array.recycle();
        return color;
    }

    /** The request the launcher's preview provider needs to render into this SurfaceView. */
    public static Bundle createPreviewBundle(SurfaceView view) {
        Bundle bundle = new Bundle();
        bundle.putBinder("host_token", view.getHostToken());
        // getDisplay is null until the view is attached, so call this on an attached view;
        // getHostToken needs API 30.
        bundle.putInt("display_id", view.getDisplay().getDisplayId());
        bundle.putInt("width", view.getWidth());
        bundle.putInt("height", view.getHeight());
        return bundle;
    }
}
