/*
 * Shows the prime features layout and hands the buy ripple's completion to FolderMultiCallback. It
 * registers a receiver from PrimeHelper that finishes the screen once prime is owned. It creates a
 * BillingManager with this activity as its ThrottledTask listener, so billing calls back into
 * onBillingClientSetupFinished and onPurchasesUpdated. onDestroy undoes all three steps: it
 * unregisters the receiver, dismisses any spinner and ends the billing connection.
 */
package com.welrovan.os14.launcher;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Bundle;

import com.android.wallpaper.module.PrimeHelper;
import com.welrovan.theme.store.RippleView;

import java.util.List;

import billing.BillingManager;
import billing.ThrottledTask;

/**
 * The screen listing the prime features and offering the purchase. Its buy button (a ripple)
 * hands over to FolderRemoveOrPrimeTask through FolderMultiCallback; owned purchases are restored with toasts
 * once billing connects.
 */
public class ABCPrimeFeaturesPrefActivity extends Activity implements ThrottledTask {
    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, ABCPrimeFeaturesPrefActivity.class));
    }

    public BillingManager mBillingManager;
    private ProgressDialog mLoading;
    private BroadcastReceiver mPrimeReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.prime_features);
        ((RippleView) findViewById(R.id.prime_buy)).completeListener = new FolderMultiCallback(this);
        // The receiver returned here is the one onDestroy unregisters.
        mPrimeReceiver = PrimeHelper.finishWhenPrime(this);
        mBillingManager = new BillingManager(this, this);
        mBillingManager.showToast = true;
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(mPrimeReceiver);
        // The spinner is dismissed before the window goes, since a ProgressDialog still showing on
        // a destroyed activity leaks its window.
        hideLoading(this);
        mBillingManager.endConnection();
        super.onDestroy();
    }

    @Override
    public void onBillingClientSetupFinished() {
    }

    /** The purchase has answered: the spinner goes before its timeout. */
    @Override
    public void onPurchasesUpdated(List purchases) {
        hideLoading(this);
    }

    /** Shows a spinner while the purchase starts; HidePrimeLoadingRunnable takes it down. */
    static void showLoading(ABCPrimeFeaturesPrefActivity activity) {
        // A later call replaces the reference, so only the newest spinner can be hidden through
        // it.
        activity.mLoading = ProgressDialog.show(activity, null, activity.getString(R.string.loading));
    }

    static void hideLoading(ABCPrimeFeaturesPrefActivity activity) {
        if (activity.mLoading != null) {
            activity.mLoading.dismiss();
        }
    }
}
