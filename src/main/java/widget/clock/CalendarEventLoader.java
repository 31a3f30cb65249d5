package widget.clock;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/** The clock widget's list of upcoming events, loaded from the calendar. */
public class CalendarEventLoader extends LinearLayout {
    public final List<CalendarEvent> events = new ArrayList<>();

    public CalendarEventLoader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
