/*
 * Keeps per-event counters on the device and opens the search screen for a content type.
 */
package analytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.app.Activity;
import android.util.Log;
import com.example.search.SearchActivity;

/** Counts the app's events on the device, in the "analytics" preferences. */
public final class AnalyticsLogger {
    public static void logEvent(Context context, String event) {
        SharedPreferences prefs = context.getSharedPreferences("analytics", Context.MODE_PRIVATE);
        // The read and the increment are separate steps, so an event's first occurrence stores 1;
        // apply writes asynchronously.
        prefs.edit().putInt(event, prefs.getInt(event, 0) + 1).apply();
    }
    private AnalyticsLogger() {
    }

    /** Opens the store's search for a kind of item ("theme", "wallpaper") and logs it. */
    public static void openSearch(Activity activity, String type) {
        Log.i("Analytics", "open_search " + type);
        // Only "theme" opens the theme search. Any other type, null included, opens SearchActivity
        // with both flags true.
        if ("theme".equals(type)) {
            activity.startActivity(new android.content.Intent(activity, com.welrovan.theme.store.ThemeSearchMainActivity.class));
            return;
        }
        SearchActivity.start(activity, true, true);
    }
}
