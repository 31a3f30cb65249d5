package u0;

import android.content.Context;
import android.util.Log;

/**
 * Logs a failure of a background wallpaper job.
 */
public final class ErrorReporter {
    public static void report(Context context, String tag, String message) {
        Log.e(tag, message);
    }
}
