package androidx.activity;

import widget.clock.CalendarEventLoader;

/** The app's deferred task, chosen by type (11: the calendar widget lays its events out again). */
public final class a_2 implements Runnable {
    public final Object target;
    public final int type;

    public a_2(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void run() {
        if (type == 11) {
            ((CalendarEventLoader) target).requestLayout();
        }
    }
}
