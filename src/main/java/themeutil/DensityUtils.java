/*
 * Static device checks: internet capability of the active network, and platform support for a
 * separate lock-screen wallpaper.
 */
package themeutil;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Build;

public final class DensityUtils {
    private DensityUtils() {
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = context.getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = cm.getNetworkCapabilities(cm.getActiveNetwork());
        // With no active network caps is null and the result is false; INTERNET means the network
        // claims internet access, not that it was checked.
        return caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    /** A separate lock-screen wallpaper can be set from API 24. */
    public static boolean supportsLockScreenWallpaper() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }
}
