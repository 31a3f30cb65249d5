/*
 * A LinearLayout carrying a public, mutable list of events for others to fill and read.
 */
package widget.clock;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import java.util.ArrayList;
import java.util.List;

/** The calendar widget's list of coming events. */
public class CalendarEventLoader extends LinearLayout {
    public CalendarEventLoader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public final List<CalendarEvent> events = new ArrayList<>();
}
