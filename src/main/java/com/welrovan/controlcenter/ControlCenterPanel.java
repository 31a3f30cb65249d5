package com.welrovan.controlcenter;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import app.notification.AnimatorEndListener;
import app.notification.OverlayTouchListener;
import app.notification.TouchListener;

import com.welrovan.os14.launcher.Utilities;
import com.welrovan.os14.notificationtoolbar.OverlayService;

/** The control center, pulled down from the right of the top edge; a touch on it slides it away. */
public class ControlCenterPanel extends FrameLayout {
    public static final Class panelClass = ControlCenterPanel.class;
    /** The running slide, null when none runs. */
    public Animator animator;

    public ControlCenterPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xE6202020);
        setOnTouchListener(new OverlayTouchListener(this, 1));
        View handle = new View(context);
        handle.setBackgroundColor(0x66FFFFFF);
        handle.setOnTouchListener(new TouchListener(this, 1));
        addView(handle, new LayoutParams(LayoutParams.MATCH_PARENT, Utilities.pxFromDp(40.0f, getResources().getDisplayMetrics()), Gravity.BOTTOM));
    }

    /** A touch closes the panel unless it is already sliding. */
    public boolean handleTouchDown() {
        if (animator != null) {
            return false;
        }
        finishSlide(false);
        return true;
    }

    /** Slides fully down (open) or up out of sight (closed). */
    public void finishSlide(boolean open) {
        if (OverlayService.instance != null) {
            OverlayService.instance.setCenterTouchable(open);
        }
        animator = ObjectAnimator.ofFloat(this, View.TRANSLATION_Y, open ? 0 : -getHeight());
        animator.addListener(new AnimatorEndListener(this, 1));
        animator.start();
    }
}
