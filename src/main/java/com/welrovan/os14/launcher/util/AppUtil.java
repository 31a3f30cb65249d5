package com.welrovan.os14.launcher.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Prime state, from the purchase and subscription flags the billing flow stores.
 */
public final class AppUtil {
    /** Prime users see no ads. */
    public static boolean isPrimeAdRemove(Context context) {
        return isFeatureUnlock(context);
    }

    /** True once prime is bought or subscribed. */
    public static boolean isFeatureUnlock(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getBoolean("is_purchased", false) || prefs.getBoolean("is_subscribed", false);
    }
}
