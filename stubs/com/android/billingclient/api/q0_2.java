package com.android.billingclient.api;

/** Stand-in for the Play Billing library's acknowledge timeout (obfuscated name q0_2). */
public final class q0_2 implements Runnable {
    private final a_2 client;
    private final AcknowledgePurchaseResponseListener listener;

    public q0_2(int unused, a_2 client, AcknowledgePurchaseResponseListener listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void run() {
        // SERVICE_TIMEOUT (-3), logged as reason 24 of operation 3 (acknowledge).
        i timeout = new i(-3);
        client.l(h0_2.a(24, 3, timeout));
        listener.onAcknowledgePurchaseResponse(timeout);
    }
}
