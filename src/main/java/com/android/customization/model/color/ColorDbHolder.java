/*
 * Carries what colour storage needs: an application context, a content resolver, a preview flag
 * and a key cache. It also holds a process-wide single-thread executor and the overlay keys that
 * are kept out of option packages.
 */
package com.android.customization.model.color;

import android.content.ContentResolver;
import android.content.Context;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Reads and writes the colour configuration in the theme provider, the applied one or, when
 * isPreview is set, the preview one. Writes run one at a time on executor.
 */
public final class ColorDbHolder {
    /**
     * One worker thread serves every holder, so tasks submitted here run one after another in
     * submission order.
     */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();
    /** Overlay keys an option's packages may not set; the write sets them itself. */
    public static final HashSet<String> excludedKeys = new HashSet<>(Arrays.asList(
            "android.theme.customization.color_source", "android.theme.customization.color_index",
            "android.theme.customization.theme_style", "android.theme.customization.color_both"));

    public final Context context;
    public final ContentResolver database;
    /**
     * Not final, so the same holder can be switched between preview and applied after
     * construction.
     */
    public boolean isPreview;
    /** Configurations read from the provider, by key; stale after a write. */
    public final HashMap<String, String> cache = new HashMap<>();

    public ColorDbHolder(Context context, ContentResolver database, boolean isPreview) {
        this.context = context;
        this.database = database;
        this.isPreview = isPreview;
    }

    /** Shared holder made once from the application context by the icon settings page. */
    public static ColorDbHolder instance;
}
