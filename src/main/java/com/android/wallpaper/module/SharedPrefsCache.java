/*
 * Opens the app's own preferences file once per process and gives every caller of getInstance the
 * same SharedPreferences.
 */
package com.android.wallpaper.module;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's default shared preferences, opened once.
 */
public final class SharedPrefsCache {
    private static SharedPrefsCache instance;
    public final SharedPreferences prefs;

    private SharedPrefsCache(Context context) {
        this.prefs = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public static synchronized SharedPrefsCache getInstance(Context context) {
        if (instance == null) {
            // The application context is kept instead of the caller's, so an activity passed in
            // first is not held by the static instance.
            instance = new SharedPrefsCache(context.getApplicationContext());
        }
        return instance;
    }
}
