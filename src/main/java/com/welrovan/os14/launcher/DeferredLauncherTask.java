/*
 * Runnable that bundles several small deferred launcher jobs: opening system settings, animating
 * the security-and-privacy preference, clearing one-day analytics counters for upgraded users, and
 * signalling the end of a rewarded ad. Each run performs exactly one job and holds no state
 * besides the final target and action.
 */
package com.welrovan.os14.launcher;

import android.preference.Preference;
import android.preference.PreferenceManager;

import com.welrovan.os14.launcher.setting.sub.AnimePreference;
import com.welrovan.os14.launcher.util.AppUtil;
import com.welrovan.os14.launcher.util.UIUtil;
import prefstore.PreferenceStore;
import adreward.AdRewardCallback;

/**
 * Runs one of several deferred jobs chosen by action. The target's runtime type must match the
 * action: SettingsButtonLongClickListener for 0, LauncherSetting for 1, Launcher for 2, and AdRewardCallback for
 * anything else. A mismatch throws ClassCastException.
 */
public final class DeferredLauncherTask implements Runnable {
    public final int action;
    public final Object target;

    public DeferredLauncherTask(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        Object target = this.target;
        switch (this.action) {
            case 0:
                // Opens system settings with the launcher held by the long-click listener.
                UIUtil.startSystemSettings(((SettingsButtonLongClickListener) target).launcher);
                break;
            case 1:
                LauncherSetting launcherSetting = (LauncherSetting) target;
                launcherSetting.getClass();
                int childIndex;
                // The list row index depends on the build variant flags: 8, 7 or 9. For example,
                // an S20 build with the creative and S10 flags false looks up row 7.
                if (Utilities.IS_CREATIVE_LAUNCHER || Utilities.IS_S10_LAUNCHER) {
                    childIndex = 8;
                } else if (Utilities.IS_S20_LAUNCHER || Utilities.IS_XDROID_LAUNCHER) {
                    childIndex = 7;
                } else {
                    childIndex = 9;
                }
                // the looked-up list row is not used further
                launcherSetting.getListView().getChildAt(childIndex);
                Preference preference = launcherSetting.pref_common_security_and_privacy;
                // Only an AnimePreference gets the on-draw animation; any other preference type,
                // or null, leaves the screen unchanged.
                if (preference instanceof AnimePreference) {
                    ((AnimePreference) preference).addAnimeOnDraw();
                    break;
                }
                break;
            case 2:
                Launcher launcher = (Launcher) target;
                launcher.getClass();
                // The cleanup runs only for users AppUtil reports as old; other users keep their
                // stored values.
                if (AppUtil.isOldUser(launcher)) {
                    String prefName = PreferenceStore.getPrefName(launcher);
                    PreferenceStore store = PreferenceStore.getInstance(launcher);
                    // Removes ten analytics-tracking keys from the store named for this launcher,
                    // then commits the store.
                    store.remove(prefName, "pref_ga_already_track_date");
                    store.remove(prefName, "pref_ga_oneday_open_app_num");
                    store.remove(prefName, "pref_ga_oneday_open_app_num_string");
                    store.remove(prefName, "pref_ga_oneday_open_app_times");
                    store.remove(prefName, "pref_ga_oneday_install_app_times");
                    store.remove(prefName, "pref_ga_oneday_uninstall_app_times");
                    store.remove(prefName, "pref_ga_oneday_open_folder_times");
                    store.remove(prefName, "pref_ga_first_run_day_and_hour");
                    store.remove(prefName, "pref_ga_is_oneday_retention_sent");
                    store.remove(prefName, "pref_ga_is_sevenday_retention_sent");
                    store.commit();
                    // Also records the version value and the current time as install time in the
                    // default shared preferences, written synchronously with commit.
                    PreferenceManager.getDefaultSharedPreferences(launcher).edit().putInt("key_primary_version", 64).putLong("key_current_version_install_time", System.currentTimeMillis()).commit();
                    break;
                }
                break;
            default:
                AdRewardCallback adRewardCallback = (AdRewardCallback) target;
                // A null callback is skipped, so a task built without a listener does nothing.
                if (adRewardCallback != null) {
                    adRewardCallback.onAdFinished();
                    break;
                }
                break;
        }
    }
}
