package com.welrovan.os14.widget.clock;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.widget.TextView;

/** A clock that shows the time to the second while it is on screen. */
public class ClockView extends TextView {
    public final int screenWidth;
    public final int screenHeight;
    public Runnable secondTickRunnable = () -> setText(DateFormat.format("h:mm:ss", System.currentTimeMillis()));

    public ClockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
    }
}
