package com.welrovan.os14.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextClock;

/** The Samsung-style clock with the weather; a tap opens the weather screen. */
public class SamsungWeatherClockView extends TextClock {
    public SamsungWeatherClockView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
