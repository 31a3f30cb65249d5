/*
 * Acknowledge callback that logs a warning under the BillingManager tag when the result's a field
 * is nonzero, and otherwise does nothing. It keeps no state.
 */
package com.bumptech.glide.manager;

import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.i;

/** Hears the outcome of acknowledging a purchase; a failure is only logged, the next query retries. */
public final class e_2 implements AcknowledgePurchaseResponseListener {

    @Override
    public void onAcknowledgePurchaseResponse(i result) {
        if (result.a != 0) {
            Log.w("BillingManager", "Acknowledging a purchase failed with " + result.a);
        }
    }
}
