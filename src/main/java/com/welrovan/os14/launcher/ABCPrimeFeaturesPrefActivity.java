package com.welrovan.os14.launcher;

import android.app.Activity;
import android.content.Intent;

/**
 * The screen listing the prime features and offering the purchase.
 */
public class ABCPrimeFeaturesPrefActivity extends Activity {
    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, ABCPrimeFeaturesPrefActivity.class));
    }
}
