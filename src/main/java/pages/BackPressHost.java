/*
 * handleBack ends the given host with finish, so going back from the last page leaves the screen.
 */
package pages;

import android.app.Activity;

/** A screen of pages; going back from its last page closes it. */
public class BackPressHost extends Activity {
    public static void handleBack(BackPressHost host) {
        host.finish();
    }
}
