/*
 * dispatch acts only when the context is the launcher activity, calling showAllApps with both
 * flags true. Any other context makes it do nothing.
 */
package dispatch;

import android.content.Context;

/** Carries the screen a default click acts on (the launcher opens all apps). */
public class ActionDispatcher {
    public final Context context;

    public ActionDispatcher(Context context) {
        this.context = context;
    }

    /** In the launcher, opens all apps. */
    public void dispatch() {
        if (context instanceof com.welrovan.os14.launcher.Launcher) {
            ((com.welrovan.os14.launcher.Launcher) context).showAllApps(true, true);
        }
    }
}
