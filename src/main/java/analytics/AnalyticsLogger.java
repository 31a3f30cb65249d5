package analytics;

import android.content.Context;
import android.content.SharedPreferences;

/** Counts the app's events on the device, in the "analytics" preferences. */
public final class AnalyticsLogger {
    public static void logEvent(Context context, String event) {
        SharedPreferences prefs = context.getSharedPreferences("analytics", Context.MODE_PRIVATE);
        prefs.edit().putInt(event, prefs.getInt(event, 0) + 1).apply();
    }
}
