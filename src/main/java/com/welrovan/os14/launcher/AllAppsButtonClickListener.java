/*
 * Turns a click on an all-apps button into opening the drawer, in the way set by the mode fixed at
 * construction. Modes 0 and 1 wrap this listener in a ShowAllAppsRunnable and post it on the
 * window's decor view handler after Launcher.SCALE_ANIMATION_DELAYED, so the click scale can play
 * first. Any other mode calls showAllApps straight away.
 */
package com.welrovan.os14.launcher;

import android.app.Activity;
import android.view.View;

/**
 * Modes 0 and 1 post delayed actions 7 and 8, which run after the click scale animation. Any other
 * mode opens all apps at once.
 */
final class AllAppsButtonClickListener implements View.OnClickListener
{
    /**
     * Picks the branch in onClick and never changes after construction.
     */
    public final int mode;
    final Launcher launcher;

    public AllAppsButtonClickListener(Launcher launcher, int mode)
    {
        super();
        this.mode = mode;
        this.launcher = launcher;
    }

    @Override
    public final void onClick(View view)
    {
        switch(mode)
        {
            case 0:
            {
                // The second argument picks which action ShowAllAppsRunnable runs: 7 here, 8 for mode 1.
                ShowAllAppsRunnable runnable = new ShowAllAppsRunnable(this, 7);
                Activity activity = this.launcher;
                activity.getWindow().getDecorView().getHandler().removeCallbacks(runnable);
                activity.getWindow().getDecorView().getHandler().postDelayed(runnable, Launcher.SCALE_ANIMATION_DELAYED);
                return;
            }
            case 1:
            {
                ShowAllAppsRunnable runnable = new ShowAllAppsRunnable(this, 8);
                Activity activity = this.launcher;
                activity.getWindow().getDecorView().getHandler().removeCallbacks(runnable);
                activity.getWindow().getDecorView().getHandler().postDelayed(runnable, Launcher.SCALE_ANIMATION_DELAYED);
                return;
            }
            default:
                // Runs during the click itself, with no posted step and no delay.
                this.launcher.showAllApps(true, true);
                return;
        }
    }
}
