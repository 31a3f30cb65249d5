package com.android.billingclient.api;

/** Stand-in for the Play Billing library's fixed results (obfuscated name j0). */
public final class j0 {
    public static final i b = new i(-2); // FEATURE_NOT_SUPPORTED
    public static final i c = new i(3);  // BILLING_UNAVAILABLE
    public static final i d = new i(5);  // already connecting (DEVELOPER_ERROR)
    public static final i i_2 = new i(5); // invalid purchase token (DEVELOPER_ERROR)
    public static final i k = new i(0);  // OK
    public static final i l = new i(-1); // SERVICE_DISCONNECTED, also a closed client
}
