/*
 * On click, shows a rewarded ad for request through the AdManager obtained for the activity. A
 * DownloadAdListener built from this handler receives the ad callbacks. Before the ad is
 * requested, the application is checked to be both PrimeRateHost and LauncherApplication.
 */
package app.theme.ui;

import android.app.Application;
import android.view.View;

import com.welrovan.os14.launcher.LauncherApplication;
import com.welrovan.theme.store.ThemeDownloadActivity;

import adload.AdManager;
import ads.AdRequest;

public final class ThemeDownloadClickHandler implements View.OnClickListener {
    public final ThemeDownloadActivity activity;
    public final Application application;
    public final AdRequest request;
    public final WatchVideoDialog dialog;

    public ThemeDownloadClickHandler(ThemeDownloadActivity activity,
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
        // A new listener is made on every click, so each ad request gets its own callback object
        // holding this handler.
        DownloadAdListener listener = new DownloadAdListener(this);

        ((LauncherApplication) (PrimeRateHost) application).getClass();
        // The casts above throw if the application is not a PrimeRateHost and
        // LauncherApplication; getClass only forces that check, plus a null check.
        AdManager.getInstance(activity).showRewardAd(request, activity, listener);
    }
}
