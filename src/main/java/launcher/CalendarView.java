/*
 * Builds a vertical month widget. The constructor fills dayLabels for the current month and places
 * a day grid above an event list that takes the remaining height. It then starts loading events at
 * once. The event list reads entries, which is the same list object as the inherited events, so
 * filling one fills the other. onMeasure stores cellWidth and cellHeight before the children are
 * measured.
 */
package launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.async.AsyncRunner;
import app.launcher.actions.ActionRunnable;
import widget.clock.CalendarEvent;
import widget.clock.CalendarEventLoader;

/**
 * A month calendar: a seven-column grid of day labels (weekday names, blanks before the 1st, then
 * the days) above the list of the coming events, the calendar widget of the home screen.
 */
public class CalendarView extends CalendarEventLoader {
    /**
     * Holds seven weekday names, then one blank for each day before the 1st, then "1" up to the
     * month's last day. A 31-day month that starts on a Wednesday gives 7 + 3 + 31 = 41 labels.
     */
    public final List<String> dayLabels = new ArrayList<>();
    /** The loaded events (ActionRunnable 18 fills them). */
    public final List<CalendarEvent> entries = events;
    public int cellWidth;
    public int cellHeight;
    public int selectedDay;
    public int todayDay;
    public final RecyclerView dayGrid;
    public final RecyclerView entryList;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        Calendar calendar = Calendar.getInstance();
        // Today's date is read before the calendar is moved to the 1st. The day starts as both
        // today and the selected day.
        todayDay = selectedDay = calendar.get(Calendar.DAY_OF_MONTH);
        String[] weekdays = new DateFormatSymbols().getShortWeekdays();
        // getShortWeekdays is indexed by the Calendar constants, with SUNDAY as 1 and SATURDAY as
        // 7, so its unused slot 0 is skipped.
        for (int i = Calendar.SUNDAY; i <= Calendar.SATURDAY; i++) {
            dayLabels.add(weekdays[i]);
        }
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        // DAY_OF_WEEK of the 1st counts Sunday as 1. A month starting on Wednesday (4) gets three
        // blanks, and one starting on Sunday gets none.
        for (int i = Calendar.SUNDAY; i < calendar.get(Calendar.DAY_OF_WEEK); i++) {
            dayLabels.add("");
        }
        // getActualMaximum gives the length of this month, from 28 to 31.
        for (int day = 1; day <= calendar.getActualMaximum(Calendar.DAY_OF_MONTH); day++) {
            dayLabels.add(String.valueOf(day));
        }
        dayGrid = new RecyclerView(context);
        dayGrid.setLayoutManager(new NonScrollingGridLayoutManager(context));
        dayGrid.setAdapter(new CalendarAdapter(this));
        addView(dayGrid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        entryList = new RecyclerView(context);
        entryList.setLayoutManager(new DynamicLinearLayoutManager(this, context));
        entryList.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public int getItemCount() {
                return entries.size();
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView row = new TextView(parent.getContext());
                row.setTextColor(0xFF000000);
                row.setPadding(24, 8, 24, 8);
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                // A row reads the title, two spaces, then the time range. An event with no time
                // range shows only its title.
                CalendarEvent event = entries.get(position);
                ((TextView) holder.itemView).setText(event.timeRange == null ? event.title : event.title + "  " + event.timeRange);
            }
        });
        // A height of 0 with weight 1 lets the event list take whatever height the grid leaves.
        addView(entryList, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        setBackgroundColor(0xFFFFFFFF);
        // Loading starts only after both lists and their adapters exist.
        loadEntries();
    }

    /** Reads the coming events off the main thread, then shows them on it. */
    public void loadEntries() {
        AsyncRunner.execute(() -> {
            // Both steps run in the same background task, so the callback runs only after
            // ActionRunnable 18 has returned.
            new ActionRunnable(this, 18).run();
            new androidx.window.embedding.SelectorCallback(this, 18).back(null);
        });
    }

    /** Cells share the width in seven columns and half the height in seven rows. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        cellWidth = MeasureSpec.getSize(widthMeasureSpec) / 7;
        // Cells split the width into seven and half the height into seven: a 1050 x 1400 spec
        // gives cells of 150 x 100 px.
        cellHeight = MeasureSpec.getSize(heightMeasureSpec) / 2 / 7;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
