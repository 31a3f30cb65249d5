/*
 * Tests BillingManager against a faked billing service. Purchases are passed to handlePurchases
 * directly, or put in a_2.owned and queried. Every list given to onPurchasesUpdated is copied into
 * updates, so the assertions see each report in order. The public key and the owned purchases are
 * static, so they are reset after each test.
 */
package billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Binder;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.Base64;

import com.android.billingclient.api.a_2;
import com.android.billingclient.api.i;
import com.android.billingclient.api.p_2;
import com.bumptech.glide.f_2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BillingManagerTest {

    /**
     * Each list is copied when reported, so later changes to the passed list do not alter what was
     * recorded.
     */
    private final List<List> updates = new ArrayList<>();
    private final ThrottledTask listener = new ThrottledTask() {
        @Override
        public void onBillingClientSetupFinished() {
        }

        @Override
        public void onPurchasesUpdated(List purchases) {
            updates.add(new ArrayList(purchases));
        }
    };

    @After
    public void noKey() {
        // Static state shared between tests: without this reset, one test's key and purchases
        // would leak into the next.
        f_2.publicKey = "";
        a_2.owned.clear();
    }

    @Test
    public void restoreUnlocksRemoveAdAndToastsButReportsNoUnverifiedPurchase() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BillingManager manager = new BillingManager(activity, listener);
        manager.showToast = true;
        p_2 removeAd = new p_2("{\"productId\":\"os14_prime_remove_ad\",\"purchaseState\":1,\"acknowledged\":true}", "c2ln");

        // Called directly with a single remove-ad purchase; no service connection is needed.
        BillingManager.handlePurchases(manager, new i(0), List.of(removeAd));

        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("is_remove_ad", false));
        assertEquals("Purchases restored", ShadowToast.getTextOfLatestToast());
        // No licence key is built in, so the purchase is not verified and not reported.
        assertEquals(List.of(List.of()), updates);
    }

    @Test
    public void signedPurchaseIsReportedAndAcknowledgedWhilePaymentStaysUnpaid() throws Exception {
        // A fresh RSA pair: the public key is stored as Base64 without line breaks, and the JSON
        // bytes are signed with SHA1withRSA.
        KeyPair keys = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        f_2.publicKey = Base64.encodeToString(keys.getPublic().getEncoded(), Base64.NO_WRAP);
        String json = "{\"productId\":\"os14_prime_all\",\"purchaseState\":1,\"acknowledged\":false,\"purchaseToken\":\"tok\"}";
        Signature signer = Signature.getInstance("SHA1withRSA");
        signer.initSign(keys.getPrivate());
        signer.update(json.getBytes());
        p_2 signed = new p_2(json, Base64.encodeToString(signer.sign(), Base64.NO_WRAP));
        // Differs from the signed purchase only in its token, so only the signed one is reported.
        p_2 forged = new p_2(json.replace("tok", "other"), signed.b);

        // The test plays the Play Store's billing service.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Makes the bind intent resolve to a service and binds it to a plain Binder; idling the
        // main looper then delivers the connection, so ready becomes true.
        Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        ResolveInfo info = new ResolveInfo();
        info.serviceInfo = new ServiceInfo();
        info.serviceInfo.packageName = "com.android.vending";
        info.serviceInfo.name = "com.android.vending.billing.InAppBillingService";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(bind, info);
        shadowOf(activity.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(info.serviceInfo.packageName, info.serviceInfo.name), new Binder());
        BillingManager manager = new BillingManager(activity, listener);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(manager.ready);
        // On connecting, the owned one-time products and subscriptions are restored: none yet.
        assertEquals(List.of(List.of(), List.of()), updates);
        // Cleared, so that later checks count only the reports made from here on.
        updates.clear();

        a_2.owned.put("inapp", new ArrayList<>(List.of(signed, forged)));
        manager.queryPurchasesByType("inapp");
        assertEquals(List.of(List.of(signed)), updates);
        // Polls for at most 750 × 20 ms = 15 s and stops as soon as the acknowledged flag is set.
        for (int n = 0; n < 750 && !signed.c.optBoolean("acknowledged"); n++) {
            Thread.sleep(20);
        }
        assertTrue(signed.c.optBoolean("acknowledged"));

        // Nothing can be paid here: the purchase sheet ends without a purchase.
        manager.startPurchase("os14_prime_all");
        shadowOf(Looper.getMainLooper()).idle();
        // Still one report: the purchase sheet adds nothing.
        assertEquals(1, updates.size());
    }
}
