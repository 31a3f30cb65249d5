package launcher;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Allows vertical scrolling only when calendarView.entries holds more than three items: three
 * entries stay fixed, four can scroll.
 */
public final class DynamicLinearLayoutManager extends LinearLayoutManager {
    public final CalendarView calendarView;

    public DynamicLinearLayoutManager(CalendarView calendarView, Context context) {
        super(context);
        this.calendarView = calendarView;
    }

    @Override
    public final boolean canScrollVertically() {
        return this.calendarView.entries.size() > 3;
    }
}
