/*
 * Handles a long press on the settings button by posting a DeferredLauncherTask to the launcher's
 * decor-view handler.
 */
package com.welrovan.os14.launcher;

import android.app.Activity;
import android.view.View;

/**
 * Runs DeferredLauncherTask task 0 once the click scale animation delay has passed.
 */
final class SettingsButtonLongClickListener implements View.OnLongClickListener
{

    final Launcher launcher;

    public SettingsButtonLongClickListener(Launcher launcher)
    {
        super();
        this.launcher = launcher;
    }

    @Override
    public final boolean onLongClick(View view)
    {
        // A new task is built for each press, carrying task 0 and a reference back to this
        // listener.
        DeferredLauncherTask runnable = new DeferredLauncherTask(this, 0);
        Activity activity = this.launcher;
        activity.getWindow().getDecorView().getHandler().removeCallbacks(runnable);
        // Needs the decor view to be attached, because its getHandler returns null otherwise.
        activity.getWindow().getDecorView().getHandler().postDelayed(runnable, Launcher.SCALE_ANIMATION_DELAYED);
        // Returning true consumes the long press, so no click is delivered on release.
        return true;
    }
}
