/*
 * Wraps startActivity so a missing target shows a short toast; any other exception from the start
 * still reaches the caller.
 */
package starter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

/** Starts an activity; a missing one only shows a short message. */
public final class ActivityLauncher {
    public static void start(Context context, Intent intent) {
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "No app can do this", Toast.LENGTH_SHORT).show();
        }
    }
}
