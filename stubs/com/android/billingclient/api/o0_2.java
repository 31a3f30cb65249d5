package com.android.billingclient.api;

import android.content.Context;

/** Stand-in for the Play Billing library's broadcast manager (obfuscated name o0_2). */
public final class o0_2 {
    public final Context a;
    public final n0_2 d;
    public final n0_2 e;

    public o0_2(Context context, a_2 client) {
        a = context;
        d = new n0_2(client);
        d.register(context, "com.android.vending.billing.PURCHASES_UPDATED");
        e = new n0_2(client);
        e.register(context, "com.android.vending.billing.LOCAL_BROADCAST_PURCHASES_UPDATED");
    }
}
