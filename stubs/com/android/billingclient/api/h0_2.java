package com.android.billingclient.api;

import com.google.android.gms.internal.play_billing.zzga;

/** Stand-in for the Play Billing library's log-event factory (obfuscated name h0_2). */
public final class h0_2 {

    /** A failure event: why (reason), in which call (operation) and the result given back. */
    public static zzga a(int reason, int operation, i result) {
        return new zzga(reason, operation, result.a);
    }

    /** A success event of one operation. */
    public static zzga c(int operation) {
        return new zzga(0, operation, 0);
    }
}
