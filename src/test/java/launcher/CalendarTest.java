package launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CalendarTest {

    private static TextView day(CalendarView calendar, int day) {
        calendar.measure(View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1400, View.MeasureSpec.EXACTLY));
        calendar.layout(0, 0, 700, 1400);
        int position = calendar.dayLabels.indexOf(String.valueOf(day));
        return ((DayViewHolder) calendar.dayGrid.findViewHolderForAdapterPosition(position)).dayText;
    }

    @Test
    public void tappingADayHighlightsItAndLeavesTodayRed() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CalendarView calendar = new CalendarView(activity, null);
        int other = calendar.todayDay == 1 ? 2 : 1;

        ((View) day(calendar, other).getParent()).performClick();

        assertEquals(other, calendar.selectedDay);
        assertEquals(-1, day(calendar, other).getCurrentTextColor());
        assertNotNull(day(calendar, other).getBackground());
        assertEquals(0xFFFF2222, day(calendar, calendar.todayDay).getCurrentTextColor());
        assertNull(day(calendar, calendar.todayDay).getBackground());
    }
}
