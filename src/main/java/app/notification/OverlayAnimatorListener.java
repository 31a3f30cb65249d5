/*
 * Once its animation ends, this listener asks the OverlayService instance to make the notification
 * center touchable. It is the reverse of what 0 in AnimatorEndListener, which hides the center and
 * turns touches off. A null instance skips the call, and any exception from it is ignored.
 */
package app.notification;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.welrovan.os14.notificationtoolbar.NotificationCenterView;
import com.welrovan.os14.notificationtoolbar.OverlayService;

public final class OverlayAnimatorListener extends AnimatorListenerAdapter {
    public final NotificationCenterView center;

    public OverlayAnimatorListener(NotificationCenterView centerView) {
        super();
        center = centerView;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        OverlayService service = OverlayService.instance;
        if (service != null) {
            try {
                // The open center takes touches.
                service.setCenterTouchable(true);
            } catch (Exception e) {
            }
        }
    }
}
