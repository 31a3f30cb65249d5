package com.welrovan.os14.widget.clock;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.TextClock;

import com.facebook.ads.e_2;

/** An analog or digital clock face that updates every second. */
public class ClockView extends TextClock {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final e_2 updateTask = new e_2(this, 25);

    public ClockView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
