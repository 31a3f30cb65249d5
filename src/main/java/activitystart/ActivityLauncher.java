/*
 * Starts an activity from any context, turning a launch failure into a false return instead of a
 * thrown exception.
 */
package activitystart;

import android.content.Context;
import android.content.Intent;

public final class ActivityLauncher {

    /** Starts the activity in a new task; false when no activity takes the intent. */
    public static boolean startSafely(Context context, Intent intent) {
        try {
            // The new-task flag lets a non-activity context start it; addFlags changes the
            // caller's intent as well.
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }
}
