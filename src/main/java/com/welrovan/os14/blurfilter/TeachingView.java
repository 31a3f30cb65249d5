/*
 * Inflates its own layout and looks up the tip, the demo images and the three step views. show()
 * makes the guide visible, sets the global Launcher.isShowTeachingView flag and posts the first
 * delayed step. The gesture view's tap starts the pinch demo, whose listener takes over when the
 * animation ends. dismiss() marks the guide closed, removes the five stored step Runnables and
 * hides the view; the finish tap clears the global flag first. The context passed in must be the
 * Launcher, or the cast in the constructor throws.
 */
package com.welrovan.os14.blurfilter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.welrovan.os14.launcher.Launcher;

/** The gesture guide laid over the home screen: a guide, a gesture demo, a tip and a finish step. */
public class TeachingView extends FrameLayout {
    public Launcher launcher;
    public View guideView;
    public View gestureView;
    public View finishView;
    public TextView tipView;
    // true while the guide waits to show its gesture demo
    public boolean waiting;

    public TeachingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // windowManager is final, so it can only be assigned here.
        windowManager = (android.view.WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Laid over the launcher; the tip, the demos' parts and the guide's buttons (teaching_view.xml)
        launcher = (Launcher) context;
        // Inflation has to come before the findViewById calls below; otherwise they would return
        // null.
        inflate(context, com.welrovan.os14.launcher.R.layout.teaching_view, this);
        tipView = findViewById(com.welrovan.os14.launcher.R.id.teaching_tip);
        hintView = findViewById(com.welrovan.os14.launcher.R.id.teaching_hint);
        swipeImage = findViewById(com.welrovan.os14.launcher.R.id.teaching_swipe);
        swipeTrail = findViewById(com.welrovan.os14.launcher.R.id.teaching_swipe_trail);
        overviewImage = findViewById(com.welrovan.os14.launcher.R.id.teaching_overview);
        overviewTrail = findViewById(com.welrovan.os14.launcher.R.id.teaching_overview_trail);
        guideView = findViewById(com.welrovan.os14.launcher.R.id.teaching_guide);
        gestureView = findViewById(com.welrovan.os14.launcher.R.id.teaching_gesture);
        finishView = findViewById(com.welrovan.os14.launcher.R.id.teaching_finish);
        // "Show me" plays the overview demo; finish closes the guide
        gestureView.setOnClickListener(v -> showOverviewDemo());
        finishView.setOnClickListener(v -> {
            // The global flag is cleared before dismiss, so the launcher stops treating the guide
            // as shown even though the view still exists.
            Launcher.isShowTeachingView = false;
            dismiss();
        });
        // A tap on the guide shows the tutorial again from its first tip; a tap on the overlay keeps it shown
        guideView.setOnClickListener(new app.clicklistener.ClickHandler(this, 16));
        setOnClickListener(new app.launcher.callbacks.ClickDispatcher(this, 22));
    }

    /** The overview demo: a pinch on the overview images, then the workspace's overview mode. */
    public void showOverviewDemo() {
        // Both overview images are made visible first, but only the trail is animated.
        overviewImage.setVisibility(VISIBLE);
        overviewTrail.setVisibility(VISIBLE);
        // Scales from full size to half size around the view's own centre (pivot 0.5, 0.5 relative
        // to self) over 1000 ms.
        android.view.animation.Animation pinch = new android.view.animation.ScaleAnimation(1f, 0.5f, 1f, 0.5f,
                android.view.animation.Animation.RELATIVE_TO_SELF, 0.5f, android.view.animation.Animation.RELATIVE_TO_SELF, 0.5f);
        pinch.setDuration(1000);
        // What follows the pinch, such as entering overview mode, is run from this listener when
        // the animation ends.
        pinch.setAnimationListener(new launcher.teaching.TeachingViewAnimationListener(this));
        overviewTrail.startAnimation(pinch);
    }

    /** Shows the guide, which then waits to show its gesture demo. */
    public void show() {
        setVisibility(VISIBLE);
        waiting = true;
        // The steps run while the flag is set: first tip, swipe demo, then search
        Launcher.isShowTeachingView = true;
        // Posting runs the first step later on the UI thread, after this call has returned and the
        // view has become visible.
        post(new launcher.teaching.TeachingViewDelayTask(this, 1));
    }
    /**
     * Only makes the view visible again. It is not among the Runnables that dismiss removes.
     */
    public final Runnable showRunnable = () -> setVisibility(VISIBLE);

    public final android.view.WindowManager windowManager;
    /** The swipe demo: a hand image and its trail, each moved by its animator; then the overview demo. */
    public android.widget.ImageView swipeImage;
    public android.widget.ImageView swipeTrail;
    public android.widget.ImageView overviewImage;
    public android.widget.ImageView overviewTrail;
    public android.animation.ObjectAnimator swipeAnimator;
    public android.animation.ObjectAnimator trailAnimator;
    public View hintView;
    /** Set once the guide is closed; the posted steps then stop. */
    public boolean dismissed;
    /** The posted steps of the guide, kept so that dismiss can take them back. */
    public Runnable hideRunnable;
    public Runnable revealTask;
    public Runnable delayedTask;
    public Runnable afterSearchTask;
    public Runnable searchTask;

    public void showMessage(int resId) {
        // resId must be a string resource; the tip is shown again even if it was hidden before.
        tipView.setText(resId);
        tipView.setVisibility(VISIBLE);
    }

    /** Closes the guide and drops its pending steps. */
    public void dismiss() {
        dismissed = true;
        for (Runnable step : new Runnable[] {hideRunnable, revealTask, delayedTask, afterSearchTask, searchTask}) {
            // Removing a Runnable that is not pending has no effect, so steps that have already
            // run need no check.
            removeCallbacks(step);
        }
        // GONE rather than INVISIBLE, so the overlay takes no layout space and no longer receives
        // taps.
        setVisibility(GONE);
    }
}
