/*
 * Keeps the activity that a pending permission request, and its explanation dialog, belong to.
 */
package permrequest;

import android.app.Activity;

/** A permission the activity is about to ask for, explained in a dialog first. */
public class PermissionRequest {

    public final Activity activity;

    public PermissionRequest(Activity activity) {
        this.activity = activity;
    }
}
