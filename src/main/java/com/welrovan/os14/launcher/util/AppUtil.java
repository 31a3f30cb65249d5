package com.welrovan.os14.launcher.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/** Sharing the app, and the prime state from the purchase and subscription flags the billing flow stores. */
public final class AppUtil {

    /** Offers the app's store link to any app that can send text. */
    public static void shareApp(Activity activity) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        activity.startActivity(Intent.createChooser(send, null));
    }

    /** True once prime is bought or subscribed, as the billing flow records it. */
    public static boolean isPrimeUser(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getBoolean("is_purchased", false) || prefs.getBoolean("is_subscribed", false);
    }

    /** Prime removes the ads. */
    public static boolean isPrimeAdRemove(Context context) {
        return isPrimeUser(context);
    }

    /** Locked features are open to prime users only. */
    public static boolean isFeatureUnlock(Context context) {
        return isPrimeUser(context);
    }

    /** A user who came from a version older than primary version 64. */
    public static boolean isOldUser(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("key_primary_version", 64) < 64;
    }
}
