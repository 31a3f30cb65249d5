/*
 * Binds a row holding a single icon whose taps go to a ViewClickDispatcher with tag 3, while the
 * row body swallows taps.
 */
package app.notification;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.os14.draggablegridviewpager.ViewClickDispatcher;
import com.welrovan.os14.launcher.R;

public final class ImageViewHolder extends RecyclerView.ViewHolder {
    public final NotificationListAdapter adapter;
    public final ImageView iconView;

    public ImageViewHolder(NotificationListAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.iconView = itemView.findViewById(R.id.notification_clear_all);
        itemView.setOnClickListener(new EmptyClickListener());
        // WorkerThread reads this holder back from the dispatcher's target to reach the adapter's
        // groups and handler.
        this.iconView.setOnClickListener(new ViewClickDispatcher(this, 3));
    }
}
