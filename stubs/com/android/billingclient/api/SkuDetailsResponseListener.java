package com.android.billingclient.api;

import java.util.List;

/** Stand-in for the Play Billing library's SkuDetailsResponseListener. */
public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(i result, List<SkuDetails> details);
}
