/*
 * Holds one ad setting as a static flag read from the default shared preferences, beside a lazily
 * made singleton.
 */
package adconfig;

import android.content.Context;
import android.preference.PreferenceManager;

/** Which ad networks are on, as the ad settings ("ad_ironsource_enabled") say. */
public class AdConfigManager {

    /**
     * Stays false until load runs, and also when the preference is absent.
     */
    public static boolean sIronSourceEnabled;
    private static AdConfigManager sInstance;

    /**
     * Synchronized so two threads cannot build two instances; the instance carries no state, the
     * flag being static.
     */
    public static synchronized AdConfigManager getInstance() {
        if (sInstance == null) {
            sInstance = new AdConfigManager();
        }
        return sInstance;
    }

    /** Reads the settings again (at start, and when they change). */
    public static void load(Context context) {
        sIronSourceEnabled = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("ad_ironsource_enabled", false);
    }
}
