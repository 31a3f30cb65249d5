/*
 * Starts runtime permission requests that are all tagged with one fixed request code.
 */
package permission;

import android.app.Activity;

public final class PermissionHelper {

    /**
     * onRequestPermissionsResult receives this code, so answers can be matched to these requests.
     */
    public static final int REQUEST_CODE = 3001;

    /** Asks the user for the permissions; the answer comes to onRequestPermissionsResult. */
    public static void requestPermissions(Activity activity, String[] permissions) {
        activity.requestPermissions(permissions, REQUEST_CODE);
    }
}
