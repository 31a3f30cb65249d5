/*
 * Builds its overlay windows in onCreate and removes them in onDestroy: one full-screen window
 * holding the notification centre, control centre and sidebar, which starts untouchable so it
 * blocks nothing, plus a 24 dp strip along the top and the sidebar's edge strip, which catch the
 * pulls. The static instance exposes the service and its panels while it runs.
 */
package com.welrovan.os14.notificationtoolbar;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import app.notification.OverlayTouchListener;

import com.welrovan.controlcenter.ControlCenterPanel;
import com.welrovan.os14.launcher.Utilities;

/**
 * Draws over other apps: a thin strip along the top edge whose drags pull down the notification
 * center (left), search (middle) or the control center (right), and the window holding both panels.
 */
public class OverlayService extends Service {
    public static OverlayService instance;
    public View touchView;
    public float downX;
    public float downY;
    public float maxY;
    public boolean searchTriggered;
    public NotificationCenterView notificationCenterView;
    public ControlCenterPanel controlCenterPanel;
    public com.welrovan.os14.slidingmenu.lib.SidebarLayoutCustom sidebar;
    private WindowManager windowManager;
    private FrameLayout panels;
    private WindowManager.LayoutParams panelParams;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set at creation and cleared in onDestroy, so it is null whenever the service is not
        // running.
        instance = this;
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        panels = new FrameLayout(this);
        notificationCenterView = new NotificationCenterView(this, null);
        // Both panels start INVISIBLE, so NotificationCenterView.close does nothing until
        // something shows the centre.
        notificationCenterView.setVisibility(View.INVISIBLE);
        panels.addView(notificationCenterView);
        controlCenterPanel = new ControlCenterPanel(this, null);
        controlCenterPanel.setVisibility(View.INVISIBLE);
        panels.addView(controlCenterPanel);
        panelParams = params(WindowManager.LayoutParams.MATCH_PARENT);
        panelParams.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        windowManager.addView(panels, panelParams);
        touchView = new View(this);
        touchView.setOnTouchListener(new OverlayTouchListener(this, 0));
        // The top strip is its own window, only 24 dp tall, so that band takes touches while the
        // panels window ignores them.
        windowManager.addView(touchView, params(Utilities.pxFromDp(24.0f, getResources().getDisplayMetrics())));
        // The sidebar, pulled out from a strip along the left edge.
        sidebar = new com.welrovan.os14.slidingmenu.lib.SidebarLayoutCustom(this, null);
        panels.addView(sidebar);
        // The sidebar view lives in the panels window, while its 16 dp edge strip is a separate
        // window.
        windowManager.addView(sidebar.edgeView, com.welrovan.os14.slidingmenu.lib.SidebarLayoutCustom.edgeParams(Utilities.pxFromDp(16.0f, getResources().getDisplayMetrics())));
    }

    private static WindowManager.LayoutParams params(int height) {
        // Every window here is full width, an application overlay that never takes focus, so key
        // input stays with the app below; the caller picks the height.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, height,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP;
        return params;
    }

    /** The panels' window takes touches only while a panel is open, so a hidden one blocks nothing. */
    public void setCenterTouchable(boolean touchable) {
        if (touchable) {
            panelParams.flags &= ~WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        } else {
            panelParams.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        }
        // The flag change takes effect only once updateViewLayout is called with the same params
        // object.
        windowManager.updateViewLayout(panels, panelParams);
    }

    @Override
    public void onDestroy() {
        // All three windows added in onCreate are removed here; otherwise they would outlive the
        // service.
        windowManager.removeView(touchView);
        windowManager.removeView(sidebar.edgeView);
        windowManager.removeView(panels);
        instance = null;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is refused; the service is only started.
        return null;
    }
}
