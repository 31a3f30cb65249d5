/*
 * Binds a notification-list row that shows a label and has two tappable child views, wiring each
 * to a dispatcher built with this holder and a numeric tag when the holder is created. The adapter
 * is kept so those dispatchers can reach the list's shared state. The row body gets a listener
 * that does nothing, so taps outside the two controls are consumed without effect.
 */
package app.notification;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.launcher.callbacks.ClickDispatcher;
import com.welrovan.os14.draggablegridviewpager.ViewClickDispatcher;
import com.welrovan.os14.launcher.R;

public final class ActionViewHolder extends RecyclerView.ViewHolder {
    public final NotificationListAdapter adapter;
    public final TextView labelView;

    public ActionViewHolder(NotificationListAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        ImageView iconView = itemView.findViewById(R.id.notification_group_clear);
        LinearLayout actionListView = itemView.findViewById(R.id.notification_group_collapse);
        this.labelView = itemView.findViewById(R.id.notification_group_label);
        itemView.setOnClickListener(new EmptyClickListener());
        actionListView.setOnClickListener(new ViewClickDispatcher(this, 2));
        iconView.setOnClickListener(new ClickDispatcher(this, 7));
    }
}
