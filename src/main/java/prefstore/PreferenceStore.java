/*
 * Collects removals and int writes for each preferences file in one cached editor per file, and
 * writes them only when commit is called. Until then, readers see the old values. The singleton
 * keeps the application context, so it can outlive any activity.
 */
package prefstore;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/** Batches edits of named SharedPreferences files until commit(). */
public final class PreferenceStore {

    private static PreferenceStore sInstance;
    private final Context mContext;
    private final Map<String, SharedPreferences.Editor> mEditors = new HashMap<>();

    private PreferenceStore(Context context) {
        mContext = context.getApplicationContext();
    }

    /** The name of the app's default preferences file. */
    public static String getPrefName(Context context) {
        // This is the file PreferenceManager uses for default preferences: package "a.b" gives
        // "a.b_preferences".
        return context.getPackageName() + "_preferences";
    }

    public static synchronized PreferenceStore getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PreferenceStore(context);
        }
        return sInstance;
    }

    public void remove(String prefName, String key) {
        editor(prefName).remove(key);
    }

    /**
     * In this signature the value comes before the file name and the key.
     */
    public void putInt(int value, String prefName, String key) {
        editor(prefName).putInt(key, value);
    }

    /**
     * There is one editor per file name, so repeated calls for the same file land in the same
     * batch.
     */
    private SharedPreferences.Editor editor(String prefName) {
        SharedPreferences.Editor editor = mEditors.get(prefName);
        if (editor == null) {
            editor = mContext.getSharedPreferences(prefName, Context.MODE_PRIVATE).edit();
            mEditors.put(prefName, editor);
        }
        return editor;
    }

    public void commit() {
        for (SharedPreferences.Editor editor : mEditors.values()) {
            // commit writes synchronously on the calling thread, and its success result is not
            // checked.
            editor.commit();
        }
        // Clearing the map lets the next edit of a file start with a fresh editor.
        mEditors.clear();
    }
}
