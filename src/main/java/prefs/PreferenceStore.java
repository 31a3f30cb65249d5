package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/** Writes to named preference files; the edits are kept until commit(). */
public class PreferenceStore {
    private static PreferenceStore sInstance;
    private final Context context;
    private final Map<String, SharedPreferences.Editor> editors = new HashMap<>();

    private PreferenceStore(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PreferenceStore getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PreferenceStore(context);
        }
        return sInstance;
    }

    public void putInt(int value, String file, String key) {
        editor(file).putInt(key, value);
    }

    private SharedPreferences.Editor editor(String file) {
        SharedPreferences.Editor editor = editors.get(file);
        if (editor == null) {
            editor = context.getSharedPreferences(file, Context.MODE_PRIVATE).edit();
            editors.put(file, editor);
        }
        return editor;
    }

    public void commit() {
        for (SharedPreferences.Editor editor : editors.values()) {
            editor.commit();
        }
        editors.clear();
    }
}
