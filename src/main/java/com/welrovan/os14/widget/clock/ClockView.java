/*
 * Extends TextClock with tasks tied to its window. On attach it posts a redraw task and an
 * on-screen check. The second tick shows the time with seconds and queues the check again a second
 * later. Detaching removes all three tasks. The screen size is read once, when the view is made.
 */
package com.welrovan.os14.widget.clock;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.TextClock;

import com.facebook.ads.ClockUpdateRunnable;
import android.text.format.DateFormat;
import android.content.Intent;
import android.provider.AlarmClock;
import android.view.View;

import app.blur.DispatchRunnable;
import app.launcher.actions.ActionRunnable;

/** An analog or digital clock face that updates every second. */
public class ClockView extends TextClock {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ClockUpdateRunnable updateTask = new ClockUpdateRunnable(this, 25);

    public final int screenWidth;
    public final int screenHeight;

    public ClockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
    }
    /** Looks whether the face is on screen, and if so ticks (ActionRunnable 19); one, so that leaving stops it. */
    private final ActionRunnable secondCheck = new ActionRunnable(this, 19);
    /** Shows the time with seconds, and looks again in a second whether the face is still on screen. */
    public Runnable secondTickRunnable = () -> {
        // This is 12-hour digits without AM/PM, so 14:05:09 shows as 2:05:09.
        setText(DateFormat.format("h:mm:ss", System.currentTimeMillis()));
        postDelayed(secondCheck, 1000);
    };
    /** Redraws the face every second (DispatchRunnable 25) while attached. */
    private final DispatchRunnable redraw = new DispatchRunnable(this, 25);

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        post(redraw);
        // the seconds show only while the face is on screen (ActionRunnable 19)
        post(secondCheck);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(redraw);
        removeCallbacks(secondCheck);
        // The tick is removed as well, in case it is still queued when the view leaves.
        removeCallbacks(secondTickRunnable);
    }

    /** The intent that opens the clock app. */
    public static Intent getClockIntent(Context context) {
        // NEW_TASK lets a context that is not an activity start it.
        return new Intent(AlarmClock.ACTION_SHOW_ALARMS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
