package com.material.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

/** A switch whose thumb slides between off (position 0) and on (1). */
public class Switch extends View {
    public static final int ANIM_DURATION = 200;
    public boolean checked;
    public float position;
    public float startPosition;
    public long startTime;
    public float duration = ANIM_DURATION;
    public final Interpolator interpolator = new DecelerateInterpolator();
    public boolean running;
    // the animation step, DispatchRunnable(this, 4)
    public Runnable updater;

    public Switch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void stopAnimation() {
        running = false;
        removeCallbacks(updater);
    }
}
