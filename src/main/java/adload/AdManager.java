/*
 * Keeps one lazily created ad manager and drives the ad flow. preload refreshes the ad settings
 * and starts the store check, getLoadedAd hands back the pending rewarded ad, and showRewardAd
 * consumes that ad and notifies the listener. showOurAppAd opens the recommendation screen for one
 * of the app's plugin packages, preferring one that is not yet in the clicked set.
 */
package adload;

import android.content.Context;

import adconfig.AdConfigManager;

/** The app's ads: one instance, made once, which loads them ahead of showing. */
public class AdManager {

    /** The running application, set when it starts. */
    public static android.app.Application application;
    public static AdManager sInstance;
    /**
     * Becomes true the first time getInstance builds the instance; nothing here resets it.
     */
    public static boolean sCreated;
    private final Context mContext;

    public AdManager(Context context) {
        // Only the application context is kept, so the manager does not hold on to the activity it
        // was built from.
        mContext = context.getApplicationContext();
    }

    public static AdManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new AdManager(context);
            sCreated = true;
        }
        return sInstance;
    }

    /** Reads which ad networks are on and the advertising id, so that their ads load (see AnalyticsAdInitTask). */
    public void preload(Context context) {
        AdConfigManager.load(mContext);
        // The ads' advertising id starts loading (see PrimeHelper.checkPlayStore).
        com.android.wallpaper.module.PrimeHelper.checkPlayStore(mContext);
    }

    /** The rewarded ad that has loaded and not been shown; no served ad network fills it here. */
    public ads.AdRequest rewardAd;

    /** The loaded ad of the asked kind (rewarded or not), or null when none is ready. */
    public ads.AdRequest getLoadedAd(android.app.Activity activity, boolean rewarded) {
        // A non-rewarded request always gets null; a rewarded one gets whatever rewardAd holds,
        // which may itself be null.
        return rewarded ? rewardAd : null;
    }

    /**
     * Shows the ad once; the listener hears that it showed, then on the main thread that the
     * reward is earned and that the ad closed.
     */
    public void showRewardAd(ads.AdRequest ad, android.app.Activity activity, com.bumptech.glide.f_2 listener) {
        // Only the currently pending ad is cleared, so showing any other AdRequest leaves rewardAd
        // in place.
        if (ad == rewardAd) {
            rewardAd = null;
        }
        listener.onAdShow();
        // onAdShow has already run synchronously; these two runnables are then queued on the main
        // thread in this order, each given the listener and kind 3.
        activity.runOnUiThread(new com.welrovan.os14.launcher.MultiActionRunnable(listener, 3));
        activity.runOnUiThread(new com.welrovan.os14.launcher.DeferredLauncherTask(listener, 3));
    }

    /** Our own apps, which the mix ad recommends: the launcher's style plugins that the settings name. */
    private static final String[] OUR_APPS = {"com.welrovan.os14.launcher.s10.plugin", "com.welrovan.os14.launcher.os.plugin"};

    /**
     * The mix ad's own-app ad: the recommendation screen of the first of our apps not clicked yet
     * ("mix_ad_pref"), else of the first.
     */
    public void showOurAppAd(android.app.Activity activity) {
        java.util.Set<String> clicked = activity.getSharedPreferences("mix_ad_pref", 0)
                .getStringSet("pref_last_click_pkg", java.util.Collections.emptySet());
        // Starting from the first package means that when every package is already in the clicked
        // set, the first one is shown.
        String app = OUR_APPS[0];
        // Example: with the first package in the clicked set and the second not, the loop picks
        // the second.
        for (String pkg : OUR_APPS) {
            if (!clicked.contains(pkg)) {
                app = pkg;
                break;
            }
        }
        activity.startActivity(new android.content.Intent(activity, com.da.config.activity.AppRecommendActivity.class)
                .putExtra("package_name", app));
    }
}
