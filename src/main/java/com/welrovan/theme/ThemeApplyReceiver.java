/*
 * Stores the theme that a broadcast names and has the launcher lay out all apps again. filter()
 * builds the matching IntentFilter for registering this receiver, and the launcher passed in is
 * held for the receiver's lifetime.
 */
package com.welrovan.theme;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.welrovan.os14.launcher.Launcher;

/**
 * The launcher's side of the theme store's apply broadcasts ("action_download_and_apply_theme" and
 * "<package>.ACTION_APPLY_THEME"): the named theme becomes the applied one and the apps are laid
 * out again with its icons.
 */
public class ThemeApplyReceiver extends BroadcastReceiver {
    private final Launcher launcher;

    public ThemeApplyReceiver(Launcher launcher) {
        this.launcher = launcher;
    }

    public static IntentFilter filter(Context context) {
        IntentFilter filter = new IntentFilter("action_download_and_apply_theme");
        filter.addAction(context.getPackageName() + ".ACTION_APPLY_THEME");
        return filter;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // "EXTRA_THEME_PKG" wins whenever it is present, even holding null; only its absence falls
        // back to "extra_theme_package_name".
        String pkg = intent.hasExtra("EXTRA_THEME_PKG") ? intent.getStringExtra("EXTRA_THEME_PKG")
                : intent.getStringExtra("extra_theme_package_name");
        // A broadcast without a package keeps the stored one, and the refresh below still runs.
        if (pkg != null) ThemeHelper.setAppliedThemePackage(context, pkg);
        // The name is stored whenever the key exists, so a null value is stored too.
        if (intent.hasExtra("EXTRA_THEME_FILE_NAME")) {
            ThemeHelper.setAppliedThemeName(context, intent.getStringExtra("EXTRA_THEME_FILE_NAME"));
        }
        launcher.refreshAllAppsView();
    }
}
