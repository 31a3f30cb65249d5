/*
 * Gate for locked features. It asks AppUtil.isFeatureUnlock, and when that says no it shows the
 * prime_feature_locked toast and returns true, so the caller stops.
 */
package com.android.wallpaper.module;

import android.app.Activity;
import android.widget.Toast;

import com.welrovan.os14.launcher.R;
import com.welrovan.os14.launcher.util.AppUtil;

/** The gate of the prime-only features. */
public final class WallpaperColorResolver {

    /** True (and a note to the user) when the feature is locked for this user. */
    public static boolean blockLockedFeature(Activity activity) {
        if (AppUtil.isFeatureUnlock(activity)) {
            return false;
        }
        Toast.makeText(activity, R.string.prime_feature_locked, Toast.LENGTH_SHORT).show();
        return true;
    }
}
