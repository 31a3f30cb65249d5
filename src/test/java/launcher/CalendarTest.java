/*
 * Checks the calendar widget against a fake calendar provider. The test registers that provider,
 * starts the launcher, adds the widget and waits until the provider has been queried. It then
 * checks the listed event, clicks a day other than today and waits for a second query. Finally it
 * checks the selection styling and the entry list.
 */
package launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welrovan.os14.launcher.Launcher;
import com.welrovan.os14.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

/** The calendar widget, added from the page-edit panel's widgets list. */
@RunWith(RobolectricTestRunner.class)
public class CalendarTest {

    /** The system calendar: one event tomorrow from 9:00 to 10:30; counts the reads. */
    public static class Events extends ContentProvider {
        /**
         * Static so the test can read the count without holding the provider instance; the test
         * resets it before each run.
         */
        static int reads;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            Calendar start = Calendar.getInstance();
            start.add(Calendar.DAY_OF_MONTH, 1);
            start.set(Calendar.HOUR_OF_DAY, 9);
            start.set(Calendar.MINUTE, 0);
            MatrixCursor cursor = new MatrixCursor(projection);
            // Row values match columns by position, so the query's projection must have exactly
            // four columns; MatrixCursor rejects a row of another length. 5400000 ms is 90
            // minutes, giving the 10:30 end.
            cursor.addRow(new Object[] {"Dentist", "-16776961", start.getTimeInMillis(), start.getTimeInMillis() + 5400000L});
            // The selection arguments are ignored, so every query returns this one row, whatever
            // day is asked for.
            reads++;
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private static void waitForReads(int reads) throws InterruptedException {
        // Polls the counter for at most 1500 × 10 ms, about 15 seconds.
        for (int i = 0; i < 1500 && Events.reads < reads; i++) {
            Thread.sleep(10);
        }
        // The extra sleep and the main-looper idle let queued main-thread work run before the
        // assertions.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static TextView day(CalendarView calendar, int day) {
        int position = calendar.dayLabels.indexOf(String.valueOf(day));
        return ((DayViewHolder) calendar.dayGrid.findViewHolderForAdapterPosition(position)).dayText;
    }

    @Test
    public void theWidgetShowsTheMonthTheComingEventsAndAPickedDay() throws InterruptedException {
        Events.reads = 0;
        Robolectric.buildContentProvider(Events.class).create("com.android.calendar");
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        CalendarView calendar = (CalendarView) ((ViewGroup) com.welrovan.os14.launcher.StartActivity.addWidget(launcher, R.string.widget_calendar)).getChildAt(0);
        waitForReads(1);

        assertEquals("Dentist  9:00 AM - 10:30 AM", ((TextView) calendar.entryList.getChildAt(0)).getText().toString());
        // Day 1 unless today is the 1st, so the clicked day is never today.
        int other = calendar.todayDay == 1 ? 2 : 1;
        ((View) day(calendar, other).getParent()).performClick();
        waitForReads(2);

        assertEquals(other, calendar.selectedDay);
        // -1 is opaque white (0xFFFFFFFF) as a signed int.
        assertEquals(-1, day(calendar, other).getCurrentTextColor());
        assertNotNull(day(calendar, other).getBackground());
        assertEquals(0xFFFF2222, day(calendar, calendar.todayDay).getCurrentTextColor());
        assertNull(day(calendar, calendar.todayDay).getBackground());
        // One entry because the provider returns its single row for any day.
        assertEquals(1, calendar.entryList.getChildCount());
    }
}
