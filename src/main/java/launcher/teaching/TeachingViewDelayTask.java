/*
 * Runs one of two timed steps of the teaching flow on a TeachingView. Kind 0 only reposts, while
 * teaching is on, a DispatchRunnable wrapping this task one second later. Any other kind, if the
 * view is not dismissed, shows the swipe-up message and schedules an f0 runnable as hideRunnable
 * 2.6 seconds later. It then stores a kind-1 reveal task and schedules a DeferredActionRunnable as
 * delayedTask 9.6 seconds later. Both scheduled runnables are kept in the view's fields.
 */
package launcher.teaching;

import app.blur.DispatchRunnable;

import com.android.billingclient.api.f0;
import com.android.customization.model.color.DeferredActionRunnable;
import com.welrovan.os14.blurfilter.TeachingView;
import com.welrovan.os14.launcher.Launcher;
import com.welrovan.os14.launcher.R;

public final class TeachingViewDelayTask implements Runnable {
    public final int kind;
    public final TeachingView view;

    public TeachingViewDelayTask(TeachingView teachingView, int kind) {
        this.kind = kind;
        this.view = teachingView;
    }

    @Override
    public final void run() {
        // kind selects which teaching step this task runs
        switch (this.kind) {
            case 0:
                TeachingView teachingView = this.view;
                Launcher launcher = teachingView.launcher;
                if (Launcher.isShowTeachingView) {
                    teachingView.postDelayed(new DispatchRunnable(this, 21), 1000L);
                    return;
                }
                return;
            // Every kind other than 0 lands here; the constructor accepts any int.
            default:
                TeachingView teachingView2 = this.view;
                // A dismissed view skips the whole step, so a task that runs late does not restart
                // the teaching.
                if (!teachingView2.dismissed) {
                    try {
                        if (Launcher.isShowTeachingView) {
                            teachingView2.showMessage(R.string.teaching_swipe_up);
                            f0 hintRunnable = new f0(teachingView2, 13);
                            teachingView2.hideRunnable = hintRunnable;
                            teachingView2.postDelayed(hintRunnable, 2600L);
                        }
                        // The flag is read again, so the second scheduling block also stops once
                        // teaching has been switched off.
                        if (Launcher.isShowTeachingView) {
                            // Only stored, not posted here; kind 1 is the swipe-animation branch
                            // of TeachingViewRevealTask.
                            teachingView2.revealTask = new TeachingViewRevealTask(teachingView2, 1);
                            DeferredActionRunnable delayedRunnable = new DeferredActionRunnable(teachingView2, 11);
                            teachingView2.delayedTask = delayedRunnable;
                            // 9600 ms means the deferred action comes well after the 2600 ms hint
                            // runnable.
                            teachingView2.postDelayed(delayedRunnable, 9600L);
                            return;
                        }
                        return;
                    } catch (Exception unused) {
                        // Any exception while showing or scheduling ends the teaching by
                        // dismissing the view instead of propagating.
                        teachingView2.dismiss();
                        return;
                    }
                } else {
                    return;
                }
        }
    }
}
