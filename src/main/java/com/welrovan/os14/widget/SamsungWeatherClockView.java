package com.welrovan.os14.widget;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextClock;

/** The clock-and-weather widget; a tap opens the weather screen. */
public class SamsungWeatherClockView extends FrameLayout {
    public SamsungWeatherClockView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The running clock animation, if any. */
    public Animator animator;

    /** Puts the clock back to its resting look. */
    public void reset() {
        setScaleX(1f);
        setScaleY(1f);
        setAlpha(1f);
    }
}
