package com.welrovan.os14.notificationtoolbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The notification center pulled down over the home screen. */
public class NotificationCenterView extends FrameLayout {
    public NotificationCenterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Hides the notification centre, sliding it up first when animate is set. */
    public void close(boolean animate) {
        if (animate) {
            animate().translationY(-getHeight()).withEndAction(() -> setVisibility(GONE)).start();
        } else {
            setVisibility(GONE);
        }
    }
}
