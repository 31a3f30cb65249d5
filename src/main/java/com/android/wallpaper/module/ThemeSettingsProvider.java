/*
 * Content provider that stores theme settings as strings in a private preferences file,
 * theme_settings, keyed by the uri's last path segment. query answers with a cursor of one column,
 * value. update and insert write the first value they are given, delete removes the key, and call
 * passes get_preview to PreviewSurfaceRenderer.
 */
package com.android.wallpaper.module;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

/**
 * The theme provider: one string value per key, the key being the uri's last segment
 * (content://AUTHORITY/color_cfg). An update stores the first value it is given.
 */
public final class ThemeSettingsProvider extends ContentProvider {
    public static final String AUTHORITY = "com.welrovan.os14.launcher.themesettings";

    private SharedPreferences values;
    /** The icon backs the launcher draws (drawable icon_back_<name>): the icon_back_name list. */
    private static final String ICON_BACKS = "none,plate,tile";

    @Override
    public boolean onCreate() {
        // onCreate runs before any other provider callback, so values is set by the time query or
        // update reads it.
        values = getContext().getSharedPreferences("theme_settings", Context.MODE_PRIVATE);
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[]{"value"});
        // icon_back_name falls back to ICON_BACKS when it was never written, so a fresh install
        // reads none,plate,tile. Any other unset key gives a cursor with no rows.
        String value = values.getString(uri.getLastPathSegment(), "icon_back_name".equals(uri.getLastPathSegment()) ? ICON_BACKS : null);
        if (value != null) {
            cursor.addRow(new Object[]{value});
        }
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues contentValues, String selection, String[] selectionArgs) {
        // An empty ContentValues writes nothing and reports 0 rows, which also makes insert return
        // null.
        if (contentValues.size() == 0) {
            return 0;
        }
        // Only the first entry in the value set is kept, and its column name is ignored:
        // string_value="1" stores "1". A null value goes to putString as null, which removes the
        // key.
        Object value = contentValues.valueSet().iterator().next().getValue();
        values.edit().putString(uri.getLastPathSegment(), value == null ? null : value.toString()).apply();
        return 1;
    }

    @Override
    public Uri insert(Uri uri, ContentValues contentValues) {
        return update(uri, contentValues, null, null) == 1 ? uri : null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Reports one row whether or not the key existed.
        values.edit().remove(uri.getLastPathSegment()).apply();
        return 1;
    }

    /** "get_preview": the launcher preview of the customization page (PreviewSurfaceRenderer). */
    @Override
    public android.os.Bundle call(String method, String arg, android.os.Bundle extras) {
        return "get_preview".equals(method)
                ? com.welrovan.os14.launcher.graphics.PreviewSurfaceRenderer.getPreview(getContext(), extras) : null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
