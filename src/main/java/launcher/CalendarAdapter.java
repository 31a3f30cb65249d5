/*
 * Fills each calendar cell from calendarView.dayLabels. Each cell is sized as a square of the
 * smaller cell dimension, and its typeface comes from its column in a seven-wide row. The label
 * matching selectedDay gets the selected background and white text. Otherwise the label matching
 * todayDay gets its own colour, and every other label is black.
 */
package launcher;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.liveeffectlib.edit.ActionClickListener;
import com.welrovan.os14.launcher.R;

// Binds the day cells of the calendar grid
public final class CalendarAdapter extends RecyclerView.Adapter {
    public final CalendarView calendarView;

    public CalendarAdapter(CalendarView calendarView) {
        this.calendarView = calendarView;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.calendarView.dayLabels.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        DayViewHolder dayViewHolder = (DayViewHolder) viewHolder;
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) dayViewHolder.dayText.getLayoutParams();
        CalendarView calendarView = this.calendarView;
        // The click label comes from getAbsoluteAdapterPosition, while the displayed text below
        // uses i.
        String label = (String) calendarView.dayLabels.get(dayViewHolder.getAbsoluteAdapterPosition());
        dayViewHolder.itemView.setOnClickListener(new ActionClickListener(2, this, label));
        // Example: cellWidth 40 and cellHeight 50 give a 40-square with top and bottom margins of
        // (50 - 40) / 2 = 5. When the width is not smaller, the margins are not written and the
        // params keep their existing values.
        marginLayoutParams.height = marginLayoutParams.width = Math.min(calendarView.cellWidth, calendarView.cellHeight);
        if (calendarView.cellWidth < calendarView.cellHeight) {
            int margin = (calendarView.cellHeight - calendarView.cellWidth) / 2;
            marginLayoutParams.topMargin = margin;
            marginLayoutParams.bottomMargin = margin;
        }
        dayViewHolder.dayText.setLayoutParams(marginLayoutParams);
        // String concatenation turns a null label into the text "null" instead of throwing.
        dayViewHolder.dayText.setText("" + ((String) calendarView.dayLabels.get(i)));
        // i % 7 is the column: i = 13 gives column 6 and the plain typeface, while i = 9 gives
        // column 2 and bold.
        int column = i % 7;
        if (column == 0 || column == 6) {
            dayViewHolder.dayText.setTypeface(Typeface.DEFAULT);
        } else {
            dayViewHolder.dayText.setTypeface(Typeface.DEFAULT_BOLD);
        }
        // Appending "" turns selectedDay into text, so it can be compared with the string label,
        // for example 5 against "5".
        StringBuilder sb = new StringBuilder();
        sb.append(calendarView.selectedDay);
        sb.append("");
        if (TextUtils.equals(sb.toString(), (CharSequence) calendarView.dayLabels.get(i))) {
            dayViewHolder.dayText.setTextColor(Color.WHITE);
            dayViewHolder.dayText.setBackgroundDrawable(calendarView.getResources().getDrawable(R.drawable.calendar_selected_day));
            // The early return lets the selected styling win over the today colour.
            return;
        }
        // Clearing the background matters because a recycled holder may still carry the selected
        // drawable.
        dayViewHolder.dayText.setBackgroundDrawable(null);
        TextView textView = dayViewHolder.dayText;
        StringBuilder sb2 = new StringBuilder();
        sb2.append(calendarView.todayDay);
        sb2.append("");
        int color;
        if (TextUtils.equals(sb2.toString(), (CharSequence) calendarView.dayLabels.get(i))) {
            color = -56798;
        } else {
            color = Color.BLACK;
        }
        textView.setTextColor(color);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(this.calendarView.getContext()).inflate(R.layout.calendar_day_item, viewGroup, false);
        return new DayViewHolder(inflate);
    }
}
