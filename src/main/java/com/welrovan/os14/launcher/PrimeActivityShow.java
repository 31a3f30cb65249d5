/*
 * Shows the prime purchase screen. onCreate sets up three parts: the buy button's listener, a
 * receiver from PrimeHelper that finishes this activity once prime is owned, and a BillingManager
 * that calls back into this activity as its ThrottledTask. The billing callbacks then offer a
 * purchase dialog and label the buy button with the store price.
 */
package com.welrovan.os14.launcher;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Bundle;

import com.android.wallpaper.module.PrimeHelper;

import java.util.List;

import billing.BillingManager;
import billing.ThrottledTask;

/**
 * The prime offer, opened by the action "com.welrovan.PrimeActivity" (a prime theme that an unpaid
 * user asks for); its buy button (FolderColorClickListener mode 3) buys through the billing manager.
 */
public class PrimeActivityShow extends Activity implements ThrottledTask {

    public BillingManager mBillingManager;
    private BroadcastReceiver mPrimeReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.prime_show);
        findViewById(R.id.prime_show_buy).setOnClickListener(new FolderColorClickListener(this, 3));
        // The returned receiver is kept so that onDestroy can unregister it.
        mPrimeReceiver = PrimeHelper.finishWhenPrime(this);
        mBillingManager = new BillingManager(this, this);
        mBillingManager.showToast = true;
    }

    @Override
    protected void onDestroy() {
        // Both cleanup steps rely on onCreate having run to the end, since the receiver and the
        // billing manager are created there.
        unregisterReceiver(mPrimeReceiver);
        mBillingManager.endConnection();
        super.onDestroy();
    }

    /** Once billing is ready, the purchase is offered in a dialog, at most every 12 hours. */
    @Override
    public void onBillingClientSetupFinished() {
        if (PrimeHelper.shouldShowPrimeOffer(this)) {
            PrimeHelper.showBillingDialog(this, mBillingManager);
        }
    }

    /** The purchases are loaded, after the prices: the buy button shows prime's price once the store gave it. */
    @Override
    public void onPurchasesUpdated(List purchases) {
        String price = PrimeHelper.getPrice(this, "os14_prime_all");
        // An empty price leaves the button's text from the layout unchanged.
        if (!price.isEmpty()) {
            ((android.widget.Button) findViewById(R.id.prime_show_buy)).setText(getString(R.string.prime_billing_buy) + " " + price);
        }
    }
}
