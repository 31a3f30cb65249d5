package com.welrovan.os14.launcher.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

public final class AppUtil {

    /** Offers the app's store link to any app that can send text. */
    public static void shareApp(Activity activity) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        activity.startActivity(Intent.createChooser(send, null));
    }

    /** True once the prime purchase has been recorded (by the billing code) as owned. */
    public static boolean isPrimeUser(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("key_prime_user", false);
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
