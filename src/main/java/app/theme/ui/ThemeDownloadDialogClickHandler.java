/*
 * On click, shows a rewarded ad whose callbacks go to a ClickDispatcher of kind 0. That dispatcher
 * casts its listener back to this class. On reward it calls the activity's onAdRewarded, and when
 * the ad shows it dismisses dialog if that is showing.
 */
package app.theme.ui;

import android.app.Application;
import android.view.View;

import com.welrovan.os14.launcher.LauncherApplication;
import com.welrovan.theme.store.ThemeDownloadActivity;

import adload.AdManager;
import ads.AdRequest;

public final class ThemeDownloadDialogClickHandler implements View.OnClickListener {
    public final ThemeDownloadActivity activity;
    public final Application application;
    public final AdRequest request;
    public final WatchVideoDialog dialog;

    public ThemeDownloadDialogClickHandler(ThemeDownloadActivity activity,
                                           Application application,
                                           AdRequest request,
                                           WatchVideoDialog dialog) {
        this.activity = activity;
        this.application = application;
        this.request = request;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        ClickDispatcher listener = new ClickDispatcher(0, this);
        ((LauncherApplication) (PrimeRateHost) application).getClass();
        // Reached only when application is both types; otherwise the cast above throws
        // ClassCastException and no ad is requested.
        AdManager.getInstance(activity).showRewardAd(request, activity, listener);
    }
}
