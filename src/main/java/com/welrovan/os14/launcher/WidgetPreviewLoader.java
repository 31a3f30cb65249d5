/*
 * Keeps widget preview bitmaps as PNG blobs in a one-table SQLite database keyed by component
 * name, and owns the pool of spare bitmaps that load tasks draw into. readFromDb answers only when
 * both the key and the stored version string match, so a changed package makes the preview be
 * drawn again; writeToDb stores a preview under its key and version.
 */
package com.welrovan.os14.launcher;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.util.HashSet;

/** Widget previews: drawn once, kept in a database, their bitmaps reused once no longer shown. */
public class WidgetPreviewLoader {

    /** Bitmaps of cancelled loads, free for the next preview of their size. */
    final HashSet<Bitmap> mUnusedBitmaps = new HashSet<>();
    private final SQLiteOpenHelper mDb;

    public WidgetPreviewLoader(Context context) {
        // The helper opens or creates the database lazily, on the first getReadableDatabase or
        // getWritableDatabase call, running onCreate only when the file does not yet exist.
        mDb = new SQLiteOpenHelper(context, "widgetpreviews.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // The primary key is the component alone, so each widget has at most one row
                // whatever its version.
                db.execSQL("CREATE TABLE shortcut_and_widget_previews (component_name TEXT NOT NULL,"
                        + " version TEXT NOT NULL, preview_bitmap BLOB, PRIMARY KEY (component_name))");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /** Stores the preview of the widget key at the versions of its package. */
    void writeToDb(String key, String versions, Bitmap preview) {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument of 100 does not change the bytes.
        preview.compress(Bitmap.CompressFormat.PNG, 100, png);
        ContentValues values = new ContentValues();
        values.put("component_name", key);
        values.put("version", versions);
        values.put("preview_bitmap", png.toByteArray());
        // With CONFLICT_REPLACE a write for a component already stored replaces its row, so an
        // older version's preview is dropped.
        mDb.getWritableDatabase().insertWithOnConflict("shortcut_and_widget_previews", null, values,
                SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** The stored preview of key at versions, or null. */
    byte[] readFromDb(String key, String versions) {
        try (android.database.Cursor c = mDb.getReadableDatabase().query("shortcut_and_widget_previews",
                new String[] {"preview_bitmap"}, "component_name = ? AND version = ?",
                new String[] {key, versions}, null, null, null)) {
            // A row whose version differs is not matched, so after a package update this gives
            // null and the caller draws the preview again.
            return c.moveToFirst() ? c.getBlob(0) : null;
        }
    }
}
