/*
 * A view holder for a group row in NotificationListAdapter. On a tap, it works out which group the
 * row stands for from its adapter position, makes that group the adapter's expanded one, and
 * rebinds the whole list.
 */
package app.notification;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.os14.launcher.R;

/** A group row: the group's first notification and the count of the others. A tap expands it. */
public final class GroupHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final NotificationListAdapter adapter;
    public final ImageView iconView;
    public final TextView appNameView;
    public final TextView timeView;
    public final TextView titleView;
    public final TextView textView;
    public final TextView countView;

    /**
     * The six child views are looked up once here, so binding only sets their content.
     */
    public GroupHolder(NotificationListAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        iconView = itemView.findViewById(R.id.notification_group_icon);
        appNameView = itemView.findViewById(R.id.notification_group_app);
        timeView = itemView.findViewById(R.id.notification_group_time);
        titleView = itemView.findViewById(R.id.notification_group_title);
        textView = itemView.findViewById(R.id.notification_group_text);
        countView = itemView.findViewById(R.id.notification_group_count);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Group g sits at n+2+g; rows after an expanded group (type 22) are shifted by its children.
        int index = getAbsoluteAdapterPosition() - adapter.notifications.size() - 2;
        // Example: with 3 notifications and group 1 expanded with 2 children, a type-22 row at
        // position 9 gives 9-3-2=4, and subtracting the 2 children gives group 2.
        if (getItemViewType() == 22) {
            index -= adapter.groups.get(adapter.expandedGroup).notifications.size();
        }
        // This index replaces any earlier one, so only one group is expanded at a time.
        // notifyDataSetChanged rebinds every row because every position after the group can move.
        adapter.expandedGroup = index;
        adapter.notifyDataSetChanged();
    }
}
