/*
 * Keeps the app drawer's custom order in one SQLite table, with one row per app holding its name,
 * component and position. A single shared helper, built on the application context, serves every
 * caller. getSortApps reads the rows back sorted by position, while the two insert methods and
 * update each write one SortApps through the shared values mapping.
 */
package com.welrovan.os14.launcher.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/** Stores the user's drawer order: one row per app with its position (sIndex). */
public final class DrawerResortManager extends SQLiteOpenHelper {

    /** One app's saved place. */
    public static final class SortApps {
        public String sAppName;
        public String sComponentName;
        public int sIndex;
        public int sId;
    }

    private static final String TABLE = "sort_apps";
    /**
     * Created lazily by getInstance and reused for the life of the process.
     */
    private static DrawerResortManager instance;

    private DrawerResortManager(Context context) {
        super(context, "drawer_sort.db", null, 1);
    }

    public static DrawerResortManager getInstance(Context context) {
        if (instance == null) {
            // The application context is kept so the shared helper does not hold on to the
            // caller's Activity or Service.
            instance = new DrawerResortManager(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY, name TEXT, component TEXT, idx INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public ArrayList<SortApps> getSortApps() {
        ArrayList<SortApps> list = new ArrayList<>();
        // Rows are sorted by idx ascending, so the returned list is the drawer order; an empty
        // table gives an empty list.
        try (Cursor c = getReadableDatabase().query(TABLE, null, null, null, null, null, "idx")) {
            while (c.moveToNext()) {
                SortApps app = new SortApps();
                app.sId = c.getInt(c.getColumnIndexOrThrow("_id"));
                app.sAppName = c.getString(c.getColumnIndexOrThrow("name"));
                app.sComponentName = c.getString(c.getColumnIndexOrThrow("component"));
                app.sIndex = c.getInt(c.getColumnIndexOrThrow("idx"));
                list.add(app);
            }
        }
        return list;
    }

    /** Inserts the app under the given row id; -1 on failure. */
    public long insert(SortApps app, int id) {
        ContentValues values = values(app);
        values.put("_id", id);
        // SQLiteDatabase.insert returns -1 on errors instead of throwing, for example when a row
        // with this _id already exists.
        return getWritableDatabase().insert(TABLE, null, values);
    }

    /** Inserts the app under a new row id, which it keeps; -1 on failure. */
    public long insert(SortApps app) {
        long id = getWritableDatabase().insert(TABLE, null, values(app));
        if (id != -1) {
            // The new row id is written back so that a later update on this object reaches the
            // right row.
            app.sId = (int) id;
        }
        return id;
    }

    /** Writes the app's new place to its row. */
    public int update(SortApps app) {
        // Returns the number of rows changed, which is 0 when no row has app.sId; in that case
        // nothing is saved.
        return getWritableDatabase().update(TABLE, values(app), "_id=?", new String[]{String.valueOf(app.sId)});
    }

    private static ContentValues values(SortApps app) {
        ContentValues values = new ContentValues();
        values.put("name", app.sAppName);
        values.put("component", app.sComponentName);
        values.put("idx", app.sIndex);
        return values;
    }
}
