package com.welrovan.os14.blurfilter;

import android.animation.ObjectAnimator;
import android.graphics.PixelFormat;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.billingclient.api.f0;
import com.welrovan.os14.launcher.Launcher;
import com.welrovan.os14.launcher.R;

import launcher.teaching.TeachingViewAnimationListener;
import launcher.teaching.TeachingViewDelayTask;

/**
 * The tutorial over the home screen: tips, a swipe-up demo that opens search, then a pinch demo
 * that shows the overview. Finish or, once the steps are shown, a tap anywhere ends it.
 */
public class TeachingView extends FrameLayout {
    public final Launcher launcher;
    public final WindowManager windowManager;
    public final TextView tipView;
    public final View hintView;
    public final ImageView swipeImage;
    public final ImageView swipeTrail;
    public final ImageView overviewImage;
    public final ImageView overviewTrail;
    public final View guideView;
    public final View gestureView;
    public final View finishView;
    public ObjectAnimator swipeAnimator;
    public ObjectAnimator trailAnimator;
    public Runnable showRunnable;
    public Runnable hideRunnable;
    public Runnable revealTask;
    public Runnable searchTask;
    public Runnable afterSearchTask;
    public Runnable delayedTask;
    public boolean dismissed;
    /** Set while the steps play; taps on the tutorial then do nothing. */
    public boolean waiting;

    public TeachingView(Launcher launcher) {
        super(launcher);
        this.launcher = launcher;
        windowManager = launcher.getWindowManager();
        LayoutInflater.from(launcher).inflate(R.layout.teaching_view, this);
        tipView = findViewById(R.id.teaching_tip);
        hintView = findViewById(R.id.teaching_hint);
        swipeImage = findViewById(R.id.teaching_swipe);
        swipeTrail = findViewById(R.id.teaching_swipe_trail);
        overviewImage = findViewById(R.id.teaching_overview);
        overviewTrail = findViewById(R.id.teaching_overview_trail);
        guideView = findViewById(R.id.teaching_guide);
        gestureView = findViewById(R.id.teaching_gesture);
        finishView = findViewById(R.id.teaching_finish);
        showRunnable = new TeachingViewDelayTask(this, 1);
        hideRunnable = new f0(this, 13);
        finishView.setOnClickListener(v -> dismiss());
        gestureView.setOnClickListener(v -> playOverviewDemo());
    }

    /** Puts the tutorial over the home screen and starts its first step. */
    public void show() {
        Launcher.isShowTeachingView = true;
        dismissed = false;
        waiting = true;
        if (getParent() == null) {
            windowManager.addView(this, new WindowManager.LayoutParams(WindowManager.LayoutParams.TYPE_APPLICATION,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT));
        }
        post(showRunnable);
    }

    public void showMessage(int message) {
        tipView.setText(message);
        tipView.setVisibility(VISIBLE);
    }

    /** The pinch demo: the image shrinks, then the workspace enters overview. */
    private void playOverviewDemo() {
        overviewImage.setVisibility(VISIBLE);
        overviewTrail.setVisibility(VISIBLE);
        Animation pinch = new ScaleAnimation(1.0f, 0.6f, 1.0f, 0.6f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        pinch.setDuration(1000);
        pinch.setAnimationListener(new TeachingViewAnimationListener(this));
        overviewImage.startAnimation(pinch);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!waiting && event.getAction() == MotionEvent.ACTION_UP) {
            dismiss();
        }
        return true;
    }

    /** Ends the tutorial: the pending steps are dropped and the view leaves the screen. */
    public void dismiss() {
        dismissed = true;
        Launcher.isShowTeachingView = false;
        removeCallbacks(showRunnable);
        removeCallbacks(hideRunnable);
        removeCallbacks(revealTask);
        removeCallbacks(searchTask);
        removeCallbacks(afterSearchTask);
        removeCallbacks(delayedTask);
        if (getParent() != null) {
            windowManager.removeView(this);
        }
    }
}
