package com.android.billingclient.api;

/** Stand-in for the Play Billing library's BillingClientStateListener. */
public interface BillingClientStateListener {
    void onBillingSetupFinished(i result);

    void onBillingServiceDisconnected();
}
