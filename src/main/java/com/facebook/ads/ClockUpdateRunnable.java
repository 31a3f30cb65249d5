/*
 * Runnable that performs one of several view updates, chosen by the kind fixed at construction.
 * target is cast to the type that kind expects, so a mismatched pair throws ClassCastException
 * when run, and an unknown kind does nothing. Kind 18 reposts itself on its widget every second,
 * while the other kinds do their work once per run.
 */
package com.facebook.ads;

import android.text.format.DateFormat;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.widget.clock.IosClockWidget;
import widget.clock.ClockWidgetLarge;
import widget.clock.ClockWidgetMedium;

/** The app's view refresh task, chosen by type (14, 15: the large and medium clock widgets show
 * the time; 18: the world clock's seconds; 9: an unlocked prime wallpaper is set; 25: a clock face
 * redraws with the time). */
public final class ClockUpdateRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public ClockUpdateRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Kind 9 needs a target whose listener is a DialogClickListener hosted by a
        // WallpaperSetActivity. Kind 25 only schedules a redraw of its target view.
        if (kind == 14 || kind == 15) {
            // The large (14) and medium (15) clocks: hour and minute in their big fields, the day
            // of the month, weekday and month (large only) in English beside them.
            boolean large = kind == 14;
            View clock = (View) target;
            Calendar now = Calendar.getInstance();
            boolean is24 = DateFormat.is24HourFormat(clock.getContext());
            // In 12-hour mode Calendar.HOUR gives 0 for both midnight and noon, and the next step
            // replaces that with 12. So 00:05 shows "12" and "05", and 13:07 shows "01" and "07".
            // In 24-hour mode, 13:07 stays "13".
            int hour = is24 ? now.get(Calendar.HOUR_OF_DAY) : now.get(Calendar.HOUR);
            if (hour == 0 && !is24) {
                hour = 12;
            }
            Date date = now.getTime();
            // Locale.ENGLISH fixes the weekday, month and digits regardless of device language,
            // giving for example "Tuesday" and "09".
            String day = new SimpleDateFormat("EEEE", Locale.ENGLISH).format(date);
            String dayOfMonth = new SimpleDateFormat("dd", Locale.ENGLISH).format(date);
            String hours = String.format(Locale.ENGLISH, "%02d", hour);
            String minutes = String.format(Locale.ENGLISH, "%02d", now.get(Calendar.MINUTE));
            if (large) {
                ClockWidgetLarge l = (ClockWidgetLarge) clock;
                // The values go out as follows: hours into dateText, minutes into weekText,
                // weekday into dayText and day of month into timeText. The medium clock uses the
                // same mapping, without a month.
                l.dateText.setText(hours);
                l.weekText.setText(minutes);
                l.dayText.setText(day);
                l.timeText.setText(dayOfMonth);
                l.monthText.setText(new SimpleDateFormat("MMMM", Locale.ENGLISH).format(date));
            } else {
                ClockWidgetMedium m = (ClockWidgetMedium) clock;
                m.dateText.setText(hours);
                m.weekText.setText(minutes);
                m.dayText.setText(day);
                m.timeText.setText(dayOfMonth);
            }
        } else if (kind == 18) {
            // The world clock's seconds: redraw now and again in a second, until the widget
            // removes this task from its queue.
            IosClockWidget clock = (IosClockWidget) target;
            clock.tickRunnable.run();
            // postDelayed requeues this same object, so one instance keeps the cycle going, and
            // removeCallbacks with that instance stops it.
            clock.postDelayed(this, 1000);
        } else if (kind == 9) {
            // A watched reward video unlocked the prime wallpaper: its set screen sets it now.
            app.theme.ui.ClickDispatcher rewardListener = (app.theme.ui.ClickDispatcher) target;
            ((com.welrovan.theme.store.WallpaperSetActivity)
                    ((com.liveeffectlib.edit.DialogClickListener) rewardListener.listener).host).setWallpaper();
        } else if (kind == 25) {
            ((View) target).invalidate();
        }
    }
}
