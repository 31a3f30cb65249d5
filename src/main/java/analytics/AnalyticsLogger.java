package analytics;

import android.app.Activity;
import android.util.Log;

import com.example.search.SearchActivity;

public final class AnalyticsLogger {
    private AnalyticsLogger() {
    }

    /** Opens the store's search for a kind of item ("theme", "wallpaper") and logs it. */
    public static void openSearch(Activity activity, String type) {
        Log.i("Analytics", "open_search " + type);
        SearchActivity.start(activity, true, true);
    }
}
