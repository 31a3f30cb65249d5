package launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * A month calendar: a seven-column grid of day labels (weekday names, blanks before the 1st, then
 * the days) above the list of the day's entries.
 */
public class CalendarView extends LinearLayout {
    public final List<String> dayLabels = new ArrayList<>();
    public final List entries = new ArrayList();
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
        todayDay = selectedDay = calendar.get(Calendar.DAY_OF_MONTH);
        String[] weekdays = new DateFormatSymbols().getShortWeekdays();
        for (int i = Calendar.SUNDAY; i <= Calendar.SATURDAY; i++) {
            dayLabels.add(weekdays[i]);
        }
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = Calendar.SUNDAY; i < calendar.get(Calendar.DAY_OF_WEEK); i++) {
            dayLabels.add("");
        }
        for (int day = 1; day <= calendar.getActualMaximum(Calendar.DAY_OF_MONTH); day++) {
            dayLabels.add(String.valueOf(day));
        }
        dayGrid = new RecyclerView(context);
        dayGrid.setLayoutManager(new NonScrollingGridLayoutManager(context));
        dayGrid.setAdapter(new CalendarAdapter(this));
        addView(dayGrid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        entryList = new RecyclerView(context);
        entryList.setLayoutManager(new DynamicLinearLayoutManager(this, context));
        addView(entryList, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    /** Cells share the width in seven columns and half the height in seven rows. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        cellWidth = MeasureSpec.getSize(widthMeasureSpec) / 7;
        cellHeight = MeasureSpec.getSize(heightMeasureSpec) / 2 / 7;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
