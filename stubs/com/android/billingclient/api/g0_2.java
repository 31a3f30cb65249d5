package com.android.billingclient.api;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/** Stand-in for the Play Billing library's service connection (obfuscated name g0_2). */
public final class g0_2 implements ServiceConnection {
    /** Guards b and c. */
    public final Object a = new Object();
    /** Set once the client ends; later service events are ignored. */
    public boolean b;
    public BillingClientStateListener c;
    private final a_2 client;

    public g0_2(a_2 client, BillingClientStateListener callback) {
        this.client = client;
        this.c = callback;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        BillingClientStateListener callback;
        synchronized (a) {
            if (b) {
                return;
            }
            callback = c;
        }
        client.g = service;
        client.a = 2;
        // Acknowledging is always marked as supported here, while the library first asks the
        // connected service what it supports.
        client.n = true;
        client.m(h0_2.c(6));
        if (callback != null) {
            callback.onBillingSetupFinished(j0.k);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        client.g = null;
        client.a = 0;
        synchronized (a) {
            if (c != null) {
                c.onBillingServiceDisconnected();
            }
        }
    }
}
