package com.facebook.ads;

import android.text.format.DateFormat;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import widget.clock.ClockWidgetLarge;

/** The app's view refresh task, chosen by type (14: the large clock widget shows the time;
 * 25: a clock face redraws with the time). */
public final class e_2 implements Runnable {
    public final Object target;
    public final int kind;

    public e_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 14) {
            // As the small clock: hour and minute in two fields, English day and month names.
            ClockWidgetLarge clock = (ClockWidgetLarge) target;
            Calendar now = Calendar.getInstance();
            int hour = DateFormat.is24HourFormat(clock.getContext()) ? now.get(Calendar.HOUR_OF_DAY) : now.get(Calendar.HOUR);
            if (hour == 0 && !DateFormat.is24HourFormat(clock.getContext())) {
                hour = 12;
            }
            Date date = now.getTime();
            clock.dateText.setText(String.format(Locale.ENGLISH, "%02d", hour));
            clock.weekText.setText(String.format(Locale.ENGLISH, "%02d", now.get(Calendar.MINUTE)));
            clock.dayText.setText(new SimpleDateFormat("EEEE", Locale.ENGLISH).format(date));
            clock.monthText.setText(new SimpleDateFormat("MMMM", Locale.ENGLISH).format(date));
            clock.timeText.setText(new SimpleDateFormat("dd", Locale.ENGLISH).format(date));
        } else if (kind == 25) {
            ((View) target).invalidate();
        }
    }
}
