/*
 * A RecyclerView that carries a Loader, a single paging flag that starts false; both standard
 * constructors only pass through, so the view can be built in code or inflated.
 */
package com.liblauncher.wallpaperwall;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/** The wallpaper wall's list; loader.finished once every page has been loaded. */
public class WallpaperListView extends RecyclerView {
    public final Loader loader = new Loader();

    /** The paging state of the list. */
    public static class Loader {
        public boolean finished;
    }

    public WallpaperListView(Context context) {
        super(context);
    }

    public WallpaperListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
