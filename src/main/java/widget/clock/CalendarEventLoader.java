package widget.clock;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** The calendar widget's list of coming events. */
public class CalendarEventLoader extends LinearLayout {
    public CalendarEventLoader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
