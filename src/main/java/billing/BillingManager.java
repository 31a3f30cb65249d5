/*
 * Connects an activity to the Play billing service, fetches product prices, launches purchases and
 * turns purchase results into unlocked features. The constructor builds the client and starts
 * connecting at once. startPurchase and queryPurchasesByType run their work directly when ready is
 * set; otherwise they hand it to startServiceConnection, which either binds or reports a failure
 * to its callback right away. Purchase results arrive in onPurchasesUpdated, are logged to
 * analytics by response name, and then pass through handlePurchases into processPurchases.
 * processPurchases keeps signature-checked purchases, starts acknowledgement for unacknowledged
 * ones and hands the accumulated list to the listener. endConnection closes the client and clears
 * the field, so methods that use the client need a new manager afterwards.
 */
package billing;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import app.blur.DispatchRunnable;
import callback.ConnectionCallback;
import purchase.AdvertisingIdInfo;
import purchase.ColorDbHolder;
import util.MapUtils;

import com.android.billingclient.api.e0_2;
import com.android.billingclient.api.g0_2;
import com.android.billingclient.api.h0_2;
import com.android.billingclient.api.i;
import com.android.billingclient.api.j0;
import com.android.billingclient.api.n0_2;
import com.android.billingclient.api.o0_2;
import com.android.billingclient.api.p_2;
import com.android.billingclient.api.q0_2;
import com.android.wallpaper.module.PrimeHelper;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzga;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;

/**
 * The constructor passes this instance into the client it builds, and purchase results come back
 * through onPurchasesUpdated.
 */
public final class BillingManager implements com.android.billingclient.api.PurchasesUpdatedListener {

    private static final String TAG = "BillingManager";
    public final Activity activity;
    /**
     * processPurchases appends to this list and then hands the whole list to the listener, so a
     * purchase reported in two batches appears twice.
     */
    public final ArrayList purchases = new ArrayList();
    public final ArrayList purchaseUpdates;
    public final ArrayList queuedRunnables;
    /**
     * Set in the constructor and cleared by endConnection; startServiceConnection, startPurchase
     * and queryPrices use it without a null check, so they need it set.
     */
    public com.android.billingclient.api.a_2 billingClient;
    public final ArrayList skuList;
    public final ArrayList subscriptionList;
    /**
     * Receives the purchases list at the end of each processPurchases call whose result code is 0.
     */
    public final ThrottledTask listener;
    /**
     * When true, startPurchase and queryPurchasesByType run their work at once instead of routing
     * it through startServiceConnection.
     */
    public boolean ready;

    /**
     * Fills the product lists and stores activity and listener before the null check on activity,
     * then builds the client and starts connecting, so constructing a manager already begins a
     * bind.
     */
    public BillingManager(Activity activity, ThrottledTask listener) {
        new ArrayList();
        purchaseUpdates = new ArrayList();
        queuedRunnables = new ArrayList();
        skuList = new ArrayList();
        subscriptionList = new ArrayList();
        // The products whose prices the prime screens show.
        skuList.add("os14_prime_all");
        skuList.add("os14_prime_remove_ad");
        // The subscription is kept apart because queryPrices sends it with the subs type, while
        // the other two go with inapp.
        subscriptionList.add("os_launcher_pro_year");
        this.activity = activity;
        this.listener = listener;

        ColorDbHolder holder = new ColorDbHolder();
        // A null activity throws here, before any client is built or connection started.
        if (activity == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        billingClient = new com.android.billingclient.api.a_2(holder, activity, this);

        startServiceConnection(new DispatchRunnable(this, 17));
    }

    /**
     * Maps the result code to a name and logs it as a processing event; a null result logs
     * nothing. Codes 2 to 8 are named in the outer switch, and -3 to 1 plus 12 in the inner one;
     * anything else becomes ERROR, so both 6 and, for example, 9 are reported as ERROR.
     */
    public static void trackProcessingResponse(BillingManager manager, i result) {
        String tName;
        Activity act;
        // getClass() only forces a NullPointerException when manager is null, before any other
        // work.
        manager.getClass();
        if (result != null) {
            switch (result.a) {
                case 2:
                    tName = "SERVICE_UNAVAILABLE";
                    break;
                case 3:
                    tName = "BILLING_UNAVAILABLE";
                    break;
                case 4:
                    tName = "ITEM_UNAVAILABLE";
                    break;
                case 5:
                    tName = "DEVELOPER_ERROR";
                    break;
                case 6:
                    tName = "ERROR";
                    break;
                case 7:
                    tName = "ITEM_ALREADY_OWNED";
                    break;
                case 8:
                    tName = "ITEM_NOT_OWNED";
                    break;
                default:
                    switch (result.a) {
                        case -3:
                            tName = "SERVICE_TIMEOUT";
                            break;
                        case -2:
                            tName = "FEATURE_NOT_SUPPORTED";
                            break;
                        case -1:
                            tName = "SERVICE_DISCONNECTED";
                            break;
                        case 0:
                            tName = "OK";
                            break;
                        case 1:
                            tName = "USER_CANCELED";
                            break;
                        case 12:
                            tName = "NETWORK_ERROR";
                            break;
                        default:
                            tName = "ERROR";
                            break;
                    }
            }
            act = manager.activity;
            HashMap stringStringHashMap = MapUtils.mapOf("type", tName);
            try {
                // Analytics failures, Errors included, are swallowed so a failing event call does
                // not break the purchase flow.
                MobclickAgent.onEvent(act, "click_pay_processing_has_resp", stringStringHashMap);
            } catch (Exception | Error ignored) {
            }
        }
    }

    /**
     * Uses the same code-to-name mapping as trackProcessingResponse, but logs under the event for
     * a purchase sheet that did not open; startPurchase calls it for non-zero launch codes.
     */
    public static void trackNotShowResponse(BillingManager manager, i result) {
        String notName;
        Activity act;
        manager.getClass();
        if (result != null) {
            switch (result.a) {
                case 2:
                    notName = "SERVICE_UNAVAILABLE";
                    break;
                case 3:
                    notName = "BILLING_UNAVAILABLE";
                    break;
                case 4:
                    notName = "ITEM_UNAVAILABLE";
                    break;
                case 5:
                    notName = "DEVELOPER_ERROR";
                    break;
                case 6:
                    notName = "ERROR";
                    break;
                case 7:
                    notName = "ITEM_ALREADY_OWNED";
                    break;
                case 8:
                    notName = "ITEM_NOT_OWNED";
                    break;
                default:
                    switch (result.a) {
                        case -3:
                            notName = "SERVICE_TIMEOUT";
                            break;
                        case -2:
                            notName = "FEATURE_NOT_SUPPORTED";
                            break;
                        case -1:
                            notName = "SERVICE_DISCONNECTED";
                            break;
                        case 0:
                            notName = "OK";
                            break;
                        case 1:
                            notName = "USER_CANCELED";
                            break;
                        case 12:
                            notName = "NETWORK_ERROR";
                            break;
                        default:
                            notName = "ERROR";
                            break;
                    }
            }
            act = manager.activity;
            HashMap stringStringHashMap = MapUtils.mapOf("type", notName);
            try {
                MobclickAgent.onEvent(act, "click_pay_not_show_gpui_has_resp", stringStringHashMap);
            } catch (Exception | Error ignored) {
            }
        }
    }

    /**
     * Acts only when the client is still set and the code is 0; result must be non-null because
     * its code is read first. processPurchases always runs on that path. The marking and toasts
     * that follow run only when showToast is set and the activity exists.
     */
    public static void handlePurchases(BillingManager manager, i result, List purchaseList) {
        if (manager.billingClient != null && result.a == 0) {
            manager.processPurchases(result, purchaseList);
            if (manager.showToast) {
                Activity activity = manager.activity;
                if (activity != null) {
                    Toast result2;
                    int index = 0;
                    while (true) {
                        if (index >= purchaseList.size()) {
                            // Reached when no purchase ends the scan, including an empty list;
                            // this shows the other message resource.
                            result2 = Toast.makeText(activity, 2131953323, 1);
                            break;
                        }
                        p_2 purchase = (p_2) purchaseList.get(index);
                        // A purchase counts when its state is not 4 and it reads as acknowledged;
                        // a missing acknowledged key counts as true through the fallback argument.
                        if (purchase.c.optInt("purchaseState", 1) != 4
                                && purchase.c.optBoolean("acknowledged", true)) {
                            // The all-in-one product ends the scan with its own toast, so later
                            // items are not examined. Example: [remove_ad, prime_all], both
                            // acknowledged, stores the remove-ad flag, then marks prime and shows
                            // the success message.
                            if (purchase.a().contains("os14_prime_all")) {
                                PrimeHelper.markPurchased(activity);
                                result2 = Toast.makeText(activity, 2131953322, 1);
                                break;
                            }
                            if (purchase.a().contains("os14_prime_remove_ad")) {
                                // commit() writes synchronously, so the flag is stored before the
                                // scan moves on.
                                PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("is_remove_ad", true).commit();
                            } else if (purchase.a().contains("os_launcher_pro_year")) {
                                PrimeHelper.setSubscribed(activity, true);
                                // The subscription shows its toast inside the loop and the scan
                                // continues, so a later all-in-one match or the end of the list
                                // shows a second toast.
                                Toast.makeText(activity, 2131953322, 1).show();
                            }
                        }
                        index++;
                    }
                    result2.show();
                    return;
                }
            }
        } else {
            int result1 = result.a;
        }
    }


    /**
     * Does nothing unless the client exists and b() reports true, in which case the field is left
     * as it is. The teardown steps share one try, so a failing step skips the rest and is logged.
     * The finally block still sets a to 3, which startServiceConnection treats as a closed client.
     */
    public final void endConnection() {
        com.android.billingclient.api.a_2 billing = this.billingClient;
        if (billing != null && billing.b()) {
            com.android.billingclient.api.a_2 billing2 = this.billingClient;
            billing2.getClass();
            billing2.m(h0_2.c(12));
            try {
                if (billing2.d != null) {
                    o0_2 holder = billing2.d;
                    n0_2 receiver = holder.d;
                    Context context = holder.a;
                    receiver.b(context);
                    holder.e.b(context);
                }
                if (billing2.h != null) {
                    g0_2 connection = billing2.h;

                    Object obj;
                    obj = connection.a;
                    // c and b are changed together under the lock on the connection's a field, so
                    // code synchronizing on that object sees both changes at once.
                    synchronized (obj) {
                        connection.c = null;
                        connection.b = true;
                    }
                }
                // Unbinding needs both h and g set; g is cleared afterwards either way.
                if (billing2.h != null && billing2.g != null) {

                    zzb.zzj("BillingClient", "Unbinding from service.");
                    billing2.e.unbindService(billing2.h);
                    billing2.h = null;
                }
                billing2.g = null;


                if (billing2.B != null) {

                    ExecutorService executor = billing2.B;
                    // shutdownNow tries to interrupt running tasks and drops queued ones instead
                    // of waiting for them.
                    executor.shutdownNow();
                    billing2.B = null;
                }
            } catch (Exception e2) {

                zzb.zzl("BillingClient", "There was an exception while ending connection!", e2);
            } finally {
                billing2.a = 3;
            }
            // With the field cleared, handlePurchases skips later results and processPurchases
            // skips acknowledgement.
            this.billingClient = null;
        }
    }

    /**
     * The work for the given type runs in ResultListProvider. It runs now when ready, otherwise it
     * is handed to startServiceConnection as the callback's follow-up.
     */
    public final void queryPurchasesByType(String str) {
        ResultListProvider task = new ResultListProvider(this, str);
        if (ready) {
            task.run();
        } else {
            startServiceConnection(task);
        }
    }

    /**
     * Defaults to false. Only when it is true does handlePurchases mark products, store the
     * remove-ad flag and show toasts; processPurchases runs either way.
     */
    public boolean showToast;

    public final void processPurchases(i result, List purchaseList) {
        // A non-zero code returns before the listener is called, so the listener only hears about
        // successful results.
        if (result.a != 0) {
            return;
        }
        ArrayList arrayList = purchases;
        // A null list still reaches the listener with the purchases already kept.
        if (purchaseList != null) {
            Iterator it = purchaseList.iterator();
            while (it.hasNext()) {
                p_2 next = (p_2) it.next();
                String purchaseData = next.a;
                String signature = next.b;
                boolean verified = false;
                try {
                    // verified takes whatever P returns for the raw data and signature; an
                    // IOException is logged and leaves it false.
                    verified = com.bumptech.glide.f_2.P(purchaseData, signature);
                } catch (IOException e) {
                    Log.e(TAG, "Got an exception trying to validate a purchase: " + e);
                }
                // Purchases whose signature cannot be verified are skipped
                if (!verified) {
                    next.toString();
                    continue;
                }
                // Purchases in state 4 skip acknowledgement but are still kept below.
                if (next.c.optInt("purchaseState", 1) != 4) {
                    if (!next.c.optBoolean("acknowledged", true)) {
                        // The token comes from the token key, falling back to purchaseToken. A
                        // null token throws out of the loop, so the listener is not called for
                        // this batch.
                        String token = next.c.optString("token", next.c.optString("purchaseToken"));
                        if (token == null) {
                            throw new IllegalArgumentException("Purchase token must be set");
                        }
                        AdvertisingIdInfo request = new AdvertisingIdInfo();
                        request.purchaseToken = token;
                        com.android.billingclient.api.a_2 billing = billingClient;
                        if (billing != null) {
                            com.bumptech.glide.manager.e_2 params = new com.bumptech.glide.manager.e_2();
                            com.android.billingclient.api.a_2 billing2 = billing;
                            zzga zza;
                            // When acknowledgement cannot start, the branches report a code
                            // through h0_2.a and l: 2 when b() is false, 26 for an empty token, 25
                            // when k returns null and 27 when n is false. Nothing is reported only
                            // when n is set and k returns non-null.
                            if (!billing2.b()) {
                                zza = h0_2.a(2, 3, j0.l);
                                billing2.l(zza);
                            } else if (TextUtils.isEmpty(request.purchaseToken)) {
                                zzb.zzk("BillingClient", "Please provide a valid purchase token.");
                                zza = h0_2.a(26, 3, j0.i_2);
                                billing2.l(zza);
                            } else if (billing2.n) {
                                // k receives the acknowledgement task, 30000L and a second task
                                // built on the same params; here its result is only checked for
                                // null.
                                if (billing2.k(new e0_2(billing2, request, params, 1), 30000L, new q0_2(0, billing2, params), billing2.g()) == null) {
                                    zza = h0_2.a(25, 3, billing2.i());
                                    billing2.l(zza);
                                }
                            } else {
                                zza = h0_2.a(27, 3, j0.b);
                                billing2.l(zza);
                            }
                        }
                    }
                }
                next.toString();
                // The purchase is kept whether or not acknowledgement was started.
                arrayList.add(next);
            }
        }

        this.listener.onPurchasesUpdated(arrayList);
    }

    /**
     * A successful bindService returns without calling the callback here. Every other path calls
     * onBillingSetupFinished exactly once, with j0.k for an already valid client, j0.d, j0.l or
     * j0.c.
     */
    public final void startServiceConnection(Runnable runnable) {
        com.android.billingclient.api.a_2 billing = this.billingClient;
        ConnectionCallback serviceConnection = new ConnectionCallback(7, this, runnable);
        i result;
        // When b() is true the existing connection is reused, and the callback gets j0.k at once.
        if (billing.b()) {
            zzb.zzj("BillingClient", "Service connection is valid. No need to re-initialize.");
            billing.m(h0_2.c(6));
            result = j0.k;
        } else {
            int i = billing.a;
            int reasonCode = 1;
            zzga zza;
            // An a of 1 or 3 refuses to bind again, with reason codes 37 and 38; any other value
            // starts a new bind.
            if (i == 1) {
                zzb.zzk("BillingClient", "Client is already in the process of connecting to billing service.");
                result = j0.d;
                zza = h0_2.a(37, 6, j0.d);
            } else {
                if (i != 3) {

                    // a is set to 1 before binding, so a second call during the bind takes the
                    // branch above; the failure path below resets it to 0.
                    billing.a = 1;
                    zzb.zzj("BillingClient", "Starting in-app billing setup.");
                    billing.h = new g0_2(billing, serviceConnection);
                    // The intent names the billing bind action and is limited to the
                    // com.android.vending package.
                    Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
                    intent.setPackage("com.android.vending");
                    List<ResolveInfo> services = billing.e.getPackageManager().queryIntentServices(intent, 0);
                    // Reason codes: 41 when no service resolves, 40 when the first match is
                    // outside com.android.vending or has no name, and 39 when bindService returns
                    // false. A null serviceInfo keeps the starting value 1.
                    if (services != null && !services.isEmpty()) {
                        ServiceInfo serviceInfo = services.get(0).serviceInfo;
                        if (serviceInfo != null) {
                            String packageName = serviceInfo.packageName;
                            String serviceName = serviceInfo.name;
                            if ("com.android.vending".equals(packageName) && serviceName != null) {
                                ComponentName componentName = new ComponentName(packageName, serviceName);
                                Intent intent2 = new Intent(intent);
                                intent2.setComponent(componentName);
                                intent2.putExtra("playBillingLibraryVersion", billing.b);
                                if (billing.e.bindService(intent2, billing.h, 1)) {
                                    zzb.zzj("BillingClient", "Service was bonded successfully.");
                                    return;
                                }
                                zzb.zzk("BillingClient", "Connection to Billing service is blocked.");
                                reasonCode = 39;
                            } else {
                                zzb.zzk("BillingClient", "The device doesn't have valid Play Store.");
                                reasonCode = 40;
                            }
                        }
                    } else {
                        reasonCode = 41;
                    }
                    billing.a = 0;
                    zzb.zzj("BillingClient", "Billing service unavailable on device.");
                    result = j0.c;
                    zza = h0_2.a(reasonCode, 6, j0.c);
                    billing.l(zza);
                    serviceConnection.onBillingSetupFinished(result);
                    return;
                }
                zzb.zzk("BillingClient", "Client was already closed and can't be reused. Please create another instance.");
                result = j0.l;
                zza = h0_2.a(38, 6, j0.l);
            }
            billing.l(zza);
        }
        serviceConnection.onBillingSetupFinished(result);
    }

    /**
     * Opens the Play purchase sheet for one product once connected; the outcome comes back through
     * handlePurchases. When the sheet cannot open, the reason is reported.
     */
    public final void startPurchase(String productId) {
        // billingClient is read when the runnable runs, so a deferred launch uses the client as it
        // is at that moment.
        Runnable launch = () -> {
            i result = billingClient.launchBillingFlow(activity, productId);
            // Only non-zero launch codes are tracked here.
            if (result.a != 0) {
                trackNotShowResponse(this, result);
            }
        };
        if (ready) {
            launch.run();
        } else {
            startServiceConnection(launch);
        }
    }

    /** Asks the store for the products' prices; each one it gives is kept for the prime screens (PrimeHelper.savePrice). */
    public final void queryPrices() {
        // One listener serves both queries; a batch whose code is non-zero is dropped whole.
        com.android.billingclient.api.SkuDetailsResponseListener save = (result, details) -> {
            if (result.a == 0) {
                for (com.android.billingclient.api.SkuDetails product : details) {
                    PrimeHelper.savePrice(activity, product.getSku(), product.getPrice());
                }
            }
        };
        // Runs without checking ready or connecting first, unlike startPurchase; the two queries
        // answer independently, in no order this code fixes.
        billingClient.querySkuDetailsAsync("inapp", skuList, save);
        billingClient.querySkuDetailsAsync("subs", subscriptionList, save);
    }

    /** The client's answer to a purchase: reported, then unlocked like a purchase query. */
    @Override
    public void onPurchasesUpdated(i result, List purchaseList) {
        // Tracking runs before handling, so the response is logged even when handlePurchases
        // returns early.
        trackProcessingResponse(this, result);
        handlePurchases(this, result, purchaseList);
    }
}
