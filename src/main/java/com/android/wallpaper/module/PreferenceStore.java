/*
 * Reads and writes named private SharedPreferences files through one process-wide instance.
 * getInstance builds that instance lazily on the application context. Every getter and putter goes
 * through prefs, which opens a file on first use and caches it in prefsMap. Writes use apply, so
 * they reach memory at once and disk later.
 */
package com.android.wallpaper.module;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

/**
 * Named SharedPreferences files, each opened once and kept in prefsMap.
 */
public final class PreferenceStore {
    private static PreferenceStore instance;

    public final Context context;
    public final HashMap<String, SharedPreferences> prefsMap = new HashMap<>();

    private PreferenceStore(Context context) {
        this.context = context;
    }

    public static synchronized PreferenceStore getInstance(Context context) {
        if (instance == null) {
            // The application context is kept so the singleton does not hold an Activity. Later
            // calls ignore their context argument.
            instance = new PreferenceStore(context.getApplicationContext());
        }
        return instance;
    }

    /** The name of the app's default preferences file. */
    public static String getDefaultPrefsName(Context context) {
        // For package a.b this gives a.b_preferences.
        return context.getPackageName() + "_preferences";
    }

    /**
     * Synchronized so the check-then-put on the HashMap cannot race when two threads ask for a new
     * name at once.
     */
    private synchronized SharedPreferences prefs(String name) {
        SharedPreferences prefs = prefsMap.get(name);
        if (prefs == null) {
            prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
            prefsMap.put(name, prefs);
        }
        return prefs;
    }

    public boolean getBoolean(String name, String key, boolean defValue) {
        return prefs(name).getBoolean(key, defValue);
    }

    /** The stored string, or the string resource defRes when none is stored. */
    public String getString(int defRes, String name, String key) {
        // defRes comes before name and key. The default string is resolved on every call, even
        // when a value is stored.
        return prefs(name).getString(key, context.getString(defRes));
    }

    public void putString(String name, String key, String value) {
        prefs(name).edit().putString(key, value).apply();
    }

    public void putBoolean(String name, String key, boolean value) {
        prefs(name).edit().putBoolean(key, value).apply();
    }

    /**
     * The value comes first here, then name and key, unlike putString and putBoolean.
     */
    public void putInt(int value, String name, String key) {
        prefs(name).edit().putInt(key, value).apply();
    }

    /**
     * The value sits between name and key here.
     */
    public void putLong(String name, long value, String key) {
        prefs(name).edit().putLong(key, value).apply();
    }
}
