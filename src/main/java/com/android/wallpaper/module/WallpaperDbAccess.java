/*
 * Process-wide access to on/off flags in the theme settings provider. A flag is written as "1" or
 * "0" with ContentResolver.update on dbConfig.settingUri(key). It is read back with query and
 * counts as true only when the first row's first column is exactly "1". The single instance is
 * built on the application context. It also owns a ColorSettings made on itself and a
 * single-thread executor for writes nobody waits on.
 */
package com.android.wallpaper.module;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.android.customization.model.color.ColorSettings;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The theme provider's colour settings: whether theme colouring is on, applied (color_enabled)
 * and in preview (color_enabled_preview). Writes that need not be awaited go on executor.
 */
public final class WallpaperDbAccess {
    private static WallpaperDbAccess instance;

    public final Context context;
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final com.android.billingclient.api.ProviderAndScreenHelper dbConfig;
    public final ColorSettings colorSettings;

    private WallpaperDbAccess(Context context) {
        this.context = context;
        this.dbConfig = new com.android.billingclient.api.ProviderAndScreenHelper(context, ThemeSettingsProvider.AUTHORITY);
        this.colorSettings = new ColorSettings(this);
    }

    public static synchronized WallpaperDbAccess get(Context context) {
        if (instance == null) {
            instance = new WallpaperDbAccess(context.getApplicationContext());
        }
        return instance;
    }

    public boolean setPreviewColorEnabled(boolean enabled) {
        return writeFlag("color_enabled_preview", enabled);
    }

    public boolean isPreviewColorEnabled() {
        return readFlag("color_enabled_preview");
    }

    /** True when exactly one row took the value. */
    public boolean writeFlag(String key, boolean enabled) {
        ContentValues values = new ContentValues();
        // ThemeSettingsProvider.update keeps the first value whatever its column name, so the name
        // string_value is not what it stores by.
        values.put("string_value", enabled ? "1" : "0");
        return context.getContentResolver().update(dbConfig.settingUri(key), values, null, null) == 1;
    }

    public boolean readFlag(String key) {
        try (Cursor cursor = context.getContentResolver().query(dbConfig.settingUri(key), null, null, null, null)) {
            // A null cursor, an empty cursor (key never written) or any value other than "1" all
            // read as false, and the cursor is closed either way.
            return cursor != null && cursor.moveToFirst() && "1".equals(cursor.getString(0));
        }
    }
}
