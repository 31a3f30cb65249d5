package com.android.billingclient.api;

/** Stand-in for the Play Billing library's BillingResult (obfuscated name i): a response code. */
public final class i {
    public final int a;

    public i(int responseCode) {
        a = responseCode;
    }
}
