package com.android.billingclient.api;

import org.json.JSONException;

import java.util.List;
import java.util.concurrent.Callable;

import purchase.AdvertisingIdInfo;

/**
 * Stand-in for the Play Billing library's acknowledge call (obfuscated name e0_2): marks the owned
 * purchase with the token as acknowledged and reports the result to the listener.
 */
public final class e0_2 implements Callable<Void> {
    private final a_2 client;
    private final AdvertisingIdInfo params;
    private final AcknowledgePurchaseResponseListener listener;

    public e0_2(a_2 client, AdvertisingIdInfo params, AcknowledgePurchaseResponseListener listener, int unused) {
        this.client = client;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public Void call() throws JSONException {
        if (client.g == null) {
            listener.onAcknowledgePurchaseResponse(j0.l);
            return null;
        }
        // An unknown token answers ITEM_NOT_OWNED (8).
        i result = new i(8);
        // The acknowledged flag is set in the stored purchase JSON itself; the library sends the
        // token to the Play service to acknowledge.
        for (List<p_2> purchases : client.owned.values()) {
            for (p_2 purchase : purchases) {
                if (params.purchaseToken.equals(purchase.c.optString("purchaseToken", purchase.c.optString("token")))) {
                    purchase.c.put("acknowledged", true);
                    result = j0.k;
                }
            }
        }
        listener.onAcknowledgePurchaseResponse(result);
        return null;
    }
}
