/*
 * Runnable that performs one of two startup jobs picked by its action code. The Object target is
 * cast per action, so the action must match the target's type or run throws ClassCastException.
 */
package com.welrovan.os14.launcher;

import adconfig.AdConfigManager;
import com.ironsource.mediationsdk.IronSource;
import com.welrovan.os14.launcher.util.AppUtil;
import com.umeng.commonsdk.UMConfigure;
import adload.AdManager;

/**
 * Action 0 initializes UMConfigure using the application context of LoadingTermsViewRef's owner. Any other
 * action prepares ads for a Launcher target.
 */
public final class AnalyticsAdInitTask implements Runnable {
    public final int action;
    public final Object target;

    public AnalyticsAdInitTask(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        Object target = this.target;
        switch (this.action) {
            case 0:
                UMConfigure.init(LauncherLoadingTermsView.getLauncherContext((LauncherLoadingTermsView) ((LoadingTermsViewRef) target).termsView).getApplicationContext(), 1, null);
                break;
            default:
                Launcher launcher = (Launcher) target;
                launcher.getClass();
                if (!AppUtil.isPrimeAdRemove(launcher)) {
                    // Creates the shared AdManager lazily on first use; a constructor exception is
                    // swallowed, leaving sInstance null and sCreated unchanged, and the preload
                    // below then relies on getInstance alone.
                    if (AdManager.sInstance == null) {
                        try {
                            AdManager.sInstance = new AdManager(launcher);
                            AdManager.sCreated = true;
                        } catch (Exception unused) {
                        }
                    }
                    AdManager.getInstance(launcher).preload(launcher);
                }
                AdConfigManager.getInstance().getClass();
                // Requests an IronSource interstitial only when the config flag enables it and
                // none is ready yet; this check runs whatever isPrimeAdRemove returned.
                if (AdConfigManager.sIronSourceEnabled && !IronSource.isInterstitialReady()) {
                    IronSource.loadInterstitial();
                }
                break;
        }
    }
}
