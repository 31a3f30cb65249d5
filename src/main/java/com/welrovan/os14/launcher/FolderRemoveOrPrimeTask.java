/*
 * Runnable with two jobs chosen by action: starting the purchase flow for the prime features from
 * a button tap, or detaching a folder view from the drag layer. The purchase path checks for a
 * Play Store launch intent and logs an analytics event when there is none; otherwise it starts a
 * billing purchase while a loading state is shown.
 */
package com.welrovan.os14.launcher;

import android.content.pm.PackageManager;
import android.view.ViewGroup;
import android.widget.Toast;

import analytics.AnalyticsLogger;
import dialog.DialogHelper;
import com.welrovan.os14.launcher.util.AppUtil;
import com.welrovan.theme.store.RippleView;

/**
 * Action 0 expects a FolderMultiCallback target whose owner is an ABCPrimeFeaturesPrefActivity, and a
 * RippleView container. Any other action expects a Folder target and a DragLayer container.
 */
public final class FolderRemoveOrPrimeTask implements Runnable {
    public final int action;
    public final Object target;
    public final ViewGroup container;

    public FolderRemoveOrPrimeTask(ViewGroup viewGroup, int action, Object target) {
        this.action = action;
        this.target = target;
        this.container = viewGroup;
    }

    @Override
    public final void run() {
        ViewGroup viewGroup = this.container;
        Object target = this.target;
        switch (this.action) {
            case 0:
                FolderMultiCallback callback = (FolderMultiCallback) target;
                ABCPrimeFeaturesPrefActivity activity = (ABCPrimeFeaturesPrefActivity) callback.owner;
                boolean isGooglePlayInstalled = false;
                try {
                    PackageManager packageManager = activity.getPackageManager();
                    // Play Store presence is judged by whether its package has a launch intent;
                    // any exception leaves the flag false and leads to the no-Play-Store dialog.
                    if (packageManager != null && packageManager.getLaunchIntentForPackage("com.android.vending") != null) {
                        isGooglePlayInstalled = true;
                    }
                } catch (Exception unused) {
                }

                if (isGooglePlayInstalled) {
                    // With no billing manager, nothing happens at all, not even a message.
                    if (activity.mBillingManager != null) {
                        // Users who already own prime get a short success toast instead of a new
                        // purchase.
                        if (AppUtil.isPrimeUser(activity)) {
                            Toast.makeText(activity, (int) R.string.buy_success, 0).show();
                        } else {
                            // Shows loading, schedules HidePrimeLoadingRunnable with action 1 on
                            // the RippleView to run after 10000 ms, then starts the purchase for
                            // the os14_prime_all product.
                            ABCPrimeFeaturesPrefActivity.showLoading(activity);
                            ((RippleView) viewGroup).postDelayed(new HidePrimeLoadingRunnable(callback, 1), 10000L);
                            activity.mBillingManager.startPurchase("os14_prime_all");
                        }
                    }
                } else {
                    DialogHelper.createNoPlayStoreDialog(activity).show();
                    AnalyticsLogger.logEvent(activity, "click_pay_no_gp");
                }
                break;
            default:
                boolean useS10Folder = Folder.USE_S10_FOLDER;
                Folder folder = (Folder) target;
                folder.getClass();
                ((DragLayer) viewGroup).removeView(folder);
                break;
        }
    }
}
