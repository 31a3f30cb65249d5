/*
 * Serves two overview buttons, selected by mode. Mode 0 turns the current drag selection into a
 * folder on the workspace. Any other mode posts OverviewDoneRunnable action 7 to the window's
 * decor-view handler, to run after the launcher's scale animation delay.
 */
package com.welrovan.os14.launcher;

import android.app.Activity;
import android.os.SystemClock;
import android.view.View;

/**
 * Click listener whose behaviour depends on mode. Mode 0 creates a folder on the workspace; any
 * other mode runs a delayed action.
 */
final class OverviewButtonClickListener implements View.OnClickListener
{
    /**
     * Set at construction: 0 selects folder creation, and every other value selects the delayed
     * done action.
     */
    public final int mode;
    final Launcher launcher;

    public OverviewButtonClickListener(Launcher launcher, int mode)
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
                // Acts only while the create-folder tip is visible and a create-folder helper
                // exists. Otherwise the click does nothing.
                if(this.launcher.mOverviewCreateFolderTip.getVisibility()==0&&Launcher.getCreateFolderHelper(this.launcher)!=null){
                    // isEnableCreateFolder(-1, true) gates folder creation. When it returns false,
                    // the click is dropped without any feedback.
                    if(Launcher.getCreateFolderHelper(this.launcher).isEnableCreateFolder(-1,true))
                    {
                        this.launcher.mWorkspace.createFolderWithDragviews();
                    }
                }
                return;
            default:
            {
                // Run the action once the click scale animation is over
                OverviewDoneRunnable runnable = new OverviewDoneRunnable(this, 7);
                Activity activity = this.launcher;
                // Posted under this listener, so a second tap cancels the first one's action.
                activity.getWindow().getDecorView().getHandler().removeCallbacksAndMessages(this);
                // The runnable is posted with this listener as its token, and that token is what
                // the removeCallbacksAndMessages call above matches. The decor view must be
                // attached, because getHandler returns null otherwise.
                activity.getWindow().getDecorView().getHandler().postAtTime(runnable, this, SystemClock.uptimeMillis() + Launcher.SCALE_ANIMATION_DELAYED);
                return;
            }
        }
    }
}
