package com.android.billingclient.api;

/** Stand-in for the Play Billing library's AcknowledgePurchaseResponseListener. */
public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(i result);
}
