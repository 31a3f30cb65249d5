/*
 * Submits a ColorConfigTask, built on this loader, the context and the controller, to one static
 * single-thread executor. Reloads from every loader therefore run one after another in the order
 * they were submitted.
 */
package com.android.wallpaperpicker;

import android.content.Context;

import com.android.customization.model.color.ColorConfigTask;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The live wallpapers offered, reloaded in the background; wallpapers is changed only under lock.
 */
public final class LiveWallpaperLoader {
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    public final List wallpapers = new ArrayList();
    /**
     * May be null; WallpaperPickerActivity passes null.
     */
    public final Set<String> filter;
    /**
     * Guards wallpapers between the executor thread and any thread that reads the list.
     */
    public final Object lock = new Object();

    public LiveWallpaperLoader(Set<String> filter) {
        this.filter = filter;
    }

    /** Reloads the list and hands it to the controller on the main thread. */
    public void reload(Context context, SelectAppsController controller) {
        executor.submit(new ColorConfigTask(this, context, 5, controller));
    }
}
