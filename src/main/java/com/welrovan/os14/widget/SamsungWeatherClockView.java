package com.welrovan.os14.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The clock-and-weather widget; a tap opens the weather screen. */
public class SamsungWeatherClockView extends FrameLayout {
    public SamsungWeatherClockView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
