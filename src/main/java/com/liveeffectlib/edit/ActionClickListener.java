package com.liveeffectlib.edit;

import android.text.TextUtils;
import android.view.View;

import launcher.CalendarAdapter;

/** Type 2: a tap on a calendar day cell selects that day and loads the events again. */
public final class ActionClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;
    public final Object payload;

    public ActionClickListener(int type, Object target, Object payload) {
        this.type = type;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void onClick(View view) {
        CalendarAdapter adapter = (CalendarAdapter) target;
        String label = (String) payload;
        // Weekday names and the blanks before the 1st are not days.
        if (TextUtils.isDigitsOnly(label) && !label.isEmpty()) {
            adapter.calendarView.selectedDay = Integer.parseInt(label);
            adapter.notifyDataSetChanged();
            adapter.calendarView.loadEntries();
        }
    }
}
