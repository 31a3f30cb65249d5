package com.google.android.gms.internal.play_billing;

import android.util.Log;

/** Stand-in for the Play Billing library's logger (zzb). */
public final class zzb {

    public static void zzj(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void zzk(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void zzl(String tag, String msg, Throwable t) {
        Log.e(tag, msg, t);
    }
}
