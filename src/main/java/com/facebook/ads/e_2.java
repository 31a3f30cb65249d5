package com.facebook.ads;

import android.text.format.DateFormat;
import android.widget.TextView;

import app.widget.clock.IosClockWidget;
import widget.clock.ClockWidgetLarge;
import widget.clock.ClockWidgetMedium;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** Runs one of several tasks chosen by kind on its target. */
public final class e_2 implements Runnable {
    public final Object target;
    public final int kind;

    public e_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 14: {
                // Fills the large digital clock for now, as the small one is filled, plus the month.
                ClockWidgetLarge clock = (ClockWidgetLarge) target;
                fill(clock.dateText, clock.weekText, clock.dayText, clock.timeText);
                clock.monthText.setText(new SimpleDateFormat("MMMM", Locale.ENGLISH).format(new Date()));
                return;
            }
            case 15: {
                ClockWidgetMedium clock = (ClockWidgetMedium) target;
                fill(clock.dateText, clock.weekText, clock.dayText, clock.timeText);
                return;
            }
            case 18: {
                // Redraws the iOS clock every second until removed from the view's queue.
                IosClockWidget clock = (IosClockWidget) target;
                clock.handler.post(clock.tickRunnable);
                clock.postDelayed(this, 1000L);
                return;
            }
        }
    }

    // Hour and minute digits, English weekday and "MMMM dd" date.
    private static void fill(TextView hourText, TextView minuteText, TextView weekdayText, TextView dateText) {
        Calendar now = Calendar.getInstance();
        int hour = now.get(DateFormat.is24HourFormat(hourText.getContext()) ? Calendar.HOUR_OF_DAY : Calendar.HOUR);
        if (hour == 0 && !DateFormat.is24HourFormat(hourText.getContext())) {
            hour = 12;
        }
        int minute = now.get(Calendar.MINUTE);
        hourText.setText("" + (hour / 10) + (hour % 10));
        minuteText.setText("" + (minute / 10) + (minute % 10));
        weekdayText.setText(new SimpleDateFormat("EEEE", Locale.ENGLISH).format(now.getTime()));
        dateText.setText(new SimpleDateFormat("MMMM dd", Locale.ENGLISH).format(now.getTime()));
    }
}
