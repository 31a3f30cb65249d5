package com.welrovan.os14.widget.clock;

import android.content.Context;
import android.content.Intent;
import android.provider.AlarmClock;
import android.util.AttributeSet;
import android.view.View;

/** A clock face view; its tap opens the device's clock app. */
public class ClockView extends View {

    public ClockView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The intent that opens the clock app. */
    public static Intent getClockIntent(Context context) {
        return new Intent(AlarmClock.ACTION_SHOW_ALARMS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
