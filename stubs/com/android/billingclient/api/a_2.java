package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzga;
import purchase.ColorDbHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Stand-in for the Play Billing library's BillingClient implementation (obfuscated name a_2).
 * BillingManager binds the Play service itself through h (g0_2); this client answers unpaid: it
 * owns nothing until a test's own call puts purchases into {@link #owned}, and a purchase sheet
 * ends cancelled.
 */
public final class a_2 {
    /** 0 disconnected, 1 connecting, 2 connected, 3 closed. */
    public int a;
    public final String b = "6.2.1";
    public o0_2 d;
    public Context e;
    /** The bound billing service, null while not connected. */
    public Object g;
    public g0_2 h;
    public ExecutorService B;
    /** Whether the connected service supports acknowledging. */
    public boolean n;
    public final PurchasesUpdatedListener listener;
    /** The account's owned purchases by type ("inapp", "subs"); only tests fill it. */
    public static final HashMap<String, List<p_2>> owned = new HashMap<>();

    public a_2(ColorDbHolder pendingPurchases, Activity activity, PurchasesUpdatedListener listener) {
        this.e = activity.getApplicationContext();
        this.listener = listener;
        this.d = new o0_2(e, this);
    }

    /** Whether the client is connected and ready. */
    public boolean b() {
        return a == 2 && g != null && h != null;
    }

    /** Logs a success event. */
    public void m(zzga event) {
        zzb.zzj("BillingClient", "event " + event);
    }

    /** Logs a failure event. */
    public void l(zzga event) {
        zzb.zzk("BillingClient", "failure " + event);
    }

    /** Runs the call on the client's executor; onTimeout runs on handler if it is not done in time. */
    public Future k(Callable call, long timeoutMs, Runnable onTimeout, Handler handler) {
        if (B == null) {
            B = Executors.newFixedThreadPool(1);
        }
        try {
            Future future = B.submit(call);
            handler.postDelayed(() -> {
                if (!future.isDone() && !future.isCancelled()) {
                    future.cancel(true);
                    onTimeout.run();
                }
            }, (long) (timeoutMs * 0.95d));
            return future;
        } catch (Exception ex) {
            zzb.zzl("BillingClient", "Async task throws exception!", ex);
            return null;
        }
    }

    public Handler g() {
        return new Handler(Looper.getMainLooper());
    }

    /** The result to report when a call could not be started. */
    public i i() {
        return a == 0 || a == 3 ? j0.l : new i(6);
    }

    /** Gives the owned purchases of one type to the listener. */
    public void queryPurchasesAsync(String type, PurchasesResponseListener listener) {
        if (!b()) {
            listener.onQueryPurchasesResponse(j0.l, new ArrayList<>());
            return;
        }
        List<p_2> list = owned.get(type);
        // This answers at once on the calling thread from the static owned map, which is empty
        // unless filled; the library asks the Play service for the account's purchases instead.
        listener.onQueryPurchasesResponse(j0.k, list == null ? new ArrayList<>() : new ArrayList<>(list));
    }

    /** The store's product details by type ("inapp", "subs"); nothing is known offline, so only tests fill it. */
    public static final HashMap<String, List<SkuDetails>> products = new HashMap<>();

    /** Gives the listener the details of those of the products that the store knows. */
    public void querySkuDetailsAsync(String type, List<String> skus, SkuDetailsResponseListener listener) {
        List<SkuDetails> found = new ArrayList<>();
        if (!b()) {
            listener.onSkuDetailsResponse(j0.l, found);
            return;
        }
        // Matches come only from the static products map, whereas the library asks the store about
        // the listed ids.
        for (SkuDetails details : products.getOrDefault(type, new ArrayList<>())) {
            if (skus.contains(details.getSku())) {
                found.add(details);
            }
        }
        listener.onSkuDetailsResponse(j0.k, found);
    }

    /** Would open the Play purchase sheet; nothing can be paid here, so it ends as cancelled. */
    public i launchBillingFlow(Activity activity, String productId) {
        if (!b()) {
            return j0.l;
        }
        // No purchase sheet opens: USER_CANCELED (1) with null purchases is posted to the main
        // looper, and OK is returned.
        g().post(() -> listener.onPurchasesUpdated(new i(1), null));
        return j0.k;
    }
}
