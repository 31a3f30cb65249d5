package com.welrovan.os14.launcher;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;

import billing.BillingManager;

/**
 * The screen listing the prime features and offering the purchase.
 */
public class ABCPrimeFeaturesPrefActivity extends Activity {
    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, ABCPrimeFeaturesPrefActivity.class));
    }

    public BillingManager mBillingManager;
    private ProgressDialog mLoading;

    /** Shows a spinner while the purchase starts; FolderIcon$5 takes it down. */
    static void showLoading(ABCPrimeFeaturesPrefActivity activity) {
        activity.mLoading = ProgressDialog.show(activity, null, activity.getString(R.string.loading));
    }

    static void hideLoading(ABCPrimeFeaturesPrefActivity activity) {
        if (activity.mLoading != null) {
            activity.mLoading.dismiss();
        }
    }
}
