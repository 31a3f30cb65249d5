package com.welrovan.os14.launcher;

import android.app.Activity;
import android.view.View;

/**
 * Modes 0 and 1 post delayed actions 7 and 8, which run after the click scale animation. Any other
 * mode opens all apps at once.
 */
final class Launcher$42 implements View.OnClickListener
{
    public final int mode;
    final Launcher this$0;

    public Launcher$42(Launcher launcher, int mode)
    {
        super();
        this.mode = mode;
        this$0 = launcher;
    }

    @Override
    public final void onClick(View view)
    {
        switch(mode)
        {
            case 0:
            {
                // The second argument picks which action DragView$5 runs: 7 here, 8 for mode 1.
                DragView$5 runnable = new DragView$5(this, 7);
                Activity activity = this$0;
                activity.getWindow().getDecorView().getHandler().removeCallbacks(runnable);
                activity.getWindow().getDecorView().getHandler().postDelayed(runnable, Launcher.SCALE_ANIMATION_DELAYED);
                return;
            }
            case 1:
            {
                DragView$5 runnable = new DragView$5(this, 8);
                Activity activity = this$0;
                activity.getWindow().getDecorView().getHandler().removeCallbacks(runnable);
                activity.getWindow().getDecorView().getHandler().postDelayed(runnable, Launcher.SCALE_ANIMATION_DELAYED);
                return;
            }
            default:
                this$0.showAllApps(true, true);
                return;
        }
    }
}
