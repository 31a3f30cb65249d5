package com.material.widget;

import android.widget.TextView;

import app.widget.clock.IosClockWidget;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/** Runs one of several tasks chosen by kind on its target. */
public final class CityClocksRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public CityClocksRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 17: {
                // Sets each of the iOS clock's four city clocks to now in the time zone its tag names.
                IosClockWidget clock = (IosClockWidget) target;
                TextView[] cities = {clock.binding.clockSecond1, clock.binding.clockSecond2,
                        clock.binding.clockSecond3, clock.binding.clockSecond4};
                Date now = new Date();
                for (TextView city : cities) {
                    String zone = String.valueOf(city.getTag());
                    SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH);
                    format.setTimeZone(TimeZone.getTimeZone(zone));
                    city.setText(zone.substring(zone.lastIndexOf('/') + 1).replace('_', ' ') + "\n" + format.format(now));
                }
                return;
            }
        }
    }
}
