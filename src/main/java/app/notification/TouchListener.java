/*
 * Handles touches in two modes chosen by what. Mode 0 forwards every event to the notification
 * center's handleTouch and always consumes it. Any other mode reacts only to ACTION_DOWN,
 * returning the control center panel's handleTouchDown result, and leaves every other action
 * unconsumed.
 */
package app.notification;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.welrovan.controlcenter.ControlCenterPanel;
import com.welrovan.os14.notificationtoolbar.NotificationCenterView;

public final class TouchListener implements View.OnTouchListener {
    public final int what;
    public final ViewGroup target;

    public TouchListener(ViewGroup arg, int what) {
        this.what = what;
        target = arg;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        Object owner = target;

        switch (what) {
            case 0:
                ((NotificationCenterView) owner).handleTouch(event);
                return true;
            default:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    return ((ControlCenterPanel) owner).handleTouchDown();
                }
        }
        return false;
    }
}
