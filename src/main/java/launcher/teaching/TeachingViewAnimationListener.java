/*
 * Reacts to the end of a teaching animation while the launcher's static teaching flag is still
 * set. It hides the swipe image, overview image and overview trail, puts the workspace into
 * overview mode, and posts a DispatchRunnable holding the workspace two seconds later. Start and
 * repeat events are ignored.
 */
package launcher.teaching;

import android.view.animation.Animation;
import android.widget.ImageView;

import app.blur.DispatchRunnable;

import com.welrovan.os14.blurfilter.TeachingView;
import com.welrovan.os14.launcher.Launcher;
import com.welrovan.os14.launcher.Workspace;

public final class TeachingViewAnimationListener implements Animation.AnimationListener {
    public final TeachingView view;

    public TeachingViewAnimationListener(TeachingView teachingView) {
        this.view = teachingView;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        TeachingView teachingView = this.view;
        Launcher launcher = teachingView.launcher;
        // If teaching was switched off while the animation ran, nothing changes.
        if (Launcher.isShowTeachingView) {
            ImageView imageView = teachingView.swipeImage;
            // Each image is null-checked on its own, so a missing view does not stop the workspace
            // step.
            if (imageView != null) {
                // 8 is View.GONE, so the hidden images also give up their layout space.
                imageView.setVisibility(8);
            }
            ImageView imageView2 = teachingView.overviewImage;
            if (imageView2 != null) {
                imageView2.setVisibility(8);
            }
            ImageView imageView3 = teachingView.overviewTrail;
            if (imageView3 != null) {
                imageView3.setVisibility(8);
            }
            Workspace workspace = teachingView.launcher.mWorkspace;
            // Without a workspace, neither overview mode nor the delayed runnable happens.
            if (workspace != null) {
                workspace.enterOverviewMode(true);
                teachingView.postDelayed(new DispatchRunnable(workspace, 22), 2000);
            }
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
