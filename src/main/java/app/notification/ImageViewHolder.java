package app.notification;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.os14.draggablegridviewpager.ViewClickDispatcher;

/**
 * Holder with a single icon. The icon and the row have separate click listeners, and the icon's
 * goes through ViewClickDispatcher action 3.
 */
public final class ImageViewHolder extends RecyclerView.ViewHolder {
    public final NotificationListAdapter adapter;
    public final ImageView iconView;

    public ImageViewHolder(NotificationListAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.iconView = (ImageView) itemView.findViewById(2131363353);
        itemView.setOnClickListener(new EmptyClickListener());
        this.iconView.setOnClickListener(new ViewClickDispatcher(this, 3));
    }
}
