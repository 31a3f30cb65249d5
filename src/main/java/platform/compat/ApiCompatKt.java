/*
 * Static helpers that each make a single framework call on the object passed in, mostly with fixed
 * arguments. They cover a status bar colour, outline clipping, a drawable lookup, toolbar child
 * lookup, toolbar title and description, a usage stats query, UsageStats timestamp reads, job
 * scheduling, and network transport checks. No helper keeps any state between calls.
 */
package platform.compat;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.net.NetworkCapabilities;
import android.view.View;
import android.view.Window;
import android.widget.Toolbar;

import java.util.List;

public abstract class ApiCompatKt {
    public static void applyStatusBarColor(Window window) {
        window.setStatusBarColor(-591365);
    }

    public static void enableOutlineClipping(View view) {
        // Clipping to the outline makes the view's content follow its outline shape, such as
        // rounded corners.
        view.setClipToOutline(true);
    }

    public static Drawable loadDrawable(Resources resources) {
        // A null theme loads the drawable without resolving theme attributes.
        return resources.getDrawable(2131232507, null);
    }

    public static Drawable getRippleDrawable(RippleDrawable rippleDrawable) {
        // RippleDrawable is a LayerDrawable, so index 0 is its first layer.
        return rippleDrawable.getDrawable(0);
    }

    public static List queryBestUsageStats(UsageStatsManager usageStatsManager, long beginTime, long endTime) {
        // Interval 4 is UsageStatsManager.INTERVAL_BEST, letting the system pick the bucket size
        // for the beginTime to endTime range.
        return usageStatsManager.queryUsageStats(4, beginTime, endTime);
    }

    public static void readFirstTimeStamp(UsageStats usageStats) {
        usageStats.getFirstTimeStamp();
    }

    public static void readLastTimeStamp(UsageStats usageStats) {
        usageStats.getLastTimeStamp();
    }

    public static void readLastTimeUsed(UsageStats usageStats) {
        usageStats.getLastTimeUsed();
    }

    public static boolean hasEthernetTransport(NetworkCapabilities networkCapabilities) {
        // Transport 3 is NetworkCapabilities.TRANSPORT_ETHERNET.
        return networkCapabilities.hasTransport(3);
    }

    public static boolean hasWifiAwareTransport(NetworkCapabilities networkCapabilities) {
        // Transport 5 is NetworkCapabilities.TRANSPORT_WIFI_AWARE.
        return networkCapabilities.hasTransport(5);
    }

    public static void scheduleJob(JobScheduler jobScheduler, JobInfo jobInfo) {
        jobScheduler.schedule(jobInfo);
    }

    public static View findToolbarChild(Toolbar toolbar) {
        return toolbar.findViewById(2131362394);
    }

    public static void clearToolbarTitle(Toolbar toolbar) {
        // A null title clears any title text on the toolbar.
        toolbar.setTitle((CharSequence) null);
    }

    public static void setNavigationDescription(Toolbar toolbar) {
        toolbar.setNavigationContentDescription(2131951798);
    }

    public static boolean hasLowpanTransport(NetworkCapabilities networkCapabilities) {
        // Transport 6 is NetworkCapabilities.TRANSPORT_LOWPAN.
        return networkCapabilities.hasTransport(6);
    }

    public static boolean hasBluetoothTransport(NetworkCapabilities networkCapabilities) {
        // Transport 2 is NetworkCapabilities.TRANSPORT_BLUETOOTH.
        return networkCapabilities.hasTransport(2);
    }
}
