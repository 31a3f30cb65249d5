/*
 * Holds one day cell of the calendar grid and looks up its text view once. dayText is null if the
 * view has no calendar_day_text.
 */
package launcher;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class DayViewHolder extends RecyclerView.ViewHolder {
    public final TextView dayText;

    public DayViewHolder(View view) {
        super(view);
        dayText = view.findViewById(com.welrovan.os14.launcher.R.id.calendar_day_text);
    }
}
