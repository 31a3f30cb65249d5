/*
 * Stacks a full-size centred clock and a white weather line at the bottom centre in one frame and
 * sends taps to a click dispatcher. reset() restores scale and alpha to 1.
 */
package com.welrovan.os14.widget;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextClock;

import app.launcher.callbacks.ClickDispatcher;

/** The clock-and-weather widget; a tap opens the weather screen. */
public class SamsungWeatherClockView extends FrameLayout {
    public SamsungWeatherClockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TextClock clock = new TextClock(context);
        clock.setGravity(Gravity.CENTER);
        // This is 40 sp, since setTextSize(float) takes scaled pixels.
        clock.setTextSize(40);
        addView(clock, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The weather line under the clock, fetched for the chosen city.
        weather = new app.launcher.callbacks.ColorDbHolder(context, null);
        weather.setTextColor(0xFFFFFFFF);
        addView(weather, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        setOnClickListener(new ClickDispatcher(this, 23));
    }

    public final app.launcher.callbacks.ColorDbHolder weather;

    /** The running clock animation, if any. */
    public Animator animator;

    /** Puts the clock back to its resting look. */
    public void reset() {
        // Only scale and alpha are restored; animator is left as it is.
        setScaleX(1f);
        setScaleY(1f);
        setAlpha(1f);
    }
}
