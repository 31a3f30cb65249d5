/*
 * Starts the launcher's search, either directly through onSearchRequested or through a
 * DelayedActionRunnable posted to the decor view's handler.
 */
package com.welrovan.os14.launcher;

import android.app.Activity;
import android.view.View;

/**
 * Mode 0 posts action 2 to run after the click scale animation. Other modes start search at once.
 */
final class SearchButtonClickListener implements View.OnClickListener
{
    public final int mode;
    final Launcher launcher;

    public SearchButtonClickListener(Launcher launcher, int mode)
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
                // A new runnable is built for each tap, carrying action 2 and this listener.
                DelayedActionRunnable runnable = new DelayedActionRunnable(2, this);
                Activity activity = this.launcher;
                activity.getWindow().getDecorView().getHandler().removeCallbacks(runnable);
                // Uses the same SCALE_ANIMATION_DELAYED delay as the other launcher buttons.
                activity.getWindow().getDecorView().getHandler().postDelayed(runnable, Launcher.SCALE_ANIMATION_DELAYED);
                return;
            }
            default:
                // Runs during the click itself, with no animation delay.
                this.launcher.onSearchRequested();
                return;
        }
    }
}
