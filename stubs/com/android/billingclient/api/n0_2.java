package com.android.billingclient.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.google.android.gms.internal.play_billing.zzb;

import org.json.JSONException;

import java.util.ArrayList;

/**
 * Stand-in for the Play Billing library's purchases-updated receiver (obfuscated name n0_2): passes
 * the purchases a broadcast carries to the client's listener.
 */
public final class n0_2 extends BroadcastReceiver {
    private final a_2 client;
    private boolean registered;

    public n0_2(a_2 client) {
        this.client = client;
    }

    void register(Context context, String action) {
        IntentFilter filter = new IntentFilter(action);
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(this, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(this, filter);
        }
        registered = true;
    }

    /** Unregisters the receiver if it is registered. */
    public void b(Context context) {
        if (registered) {
            context.unregisterReceiver(this);
            registered = false;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ArrayList<String> data = intent.getStringArrayListExtra("INAPP_PURCHASE_DATA_LIST");
        ArrayList<String> signatures = intent.getStringArrayListExtra("INAPP_DATA_SIGNATURE_LIST");
        ArrayList<p_2> purchases = new ArrayList<>();
        if (data != null && signatures != null) {
            for (int n = 0; n < data.size() && n < signatures.size(); n++) {
                try {
                    purchases.add(new p_2(data.get(n), signatures.get(n)));
                } catch (JSONException ex) {
                    zzb.zzl("BillingClient", "Got an exception trying to decode the purchase!", ex);
                }
            }
        }
        client.listener.onPurchasesUpdated(new i(intent.getIntExtra("RESPONSE_CODE", 6)), purchases);
    }
}
