/*
 * Binds a notification card row. The icon, title, app name, text and time views are looked up once
 * and kept for the adapter to fill, a blurred background is set up when the layout provides one,
 * and clicks on the whole card go to a ClockClickListener built with this holder and tag 4.
 */
package app.notification;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.launcher.callbacks.ClockClickListener;
import callback.AdapterListener;
import com.welrovan.os14.launcher.blur.BlurView;
import com.welrovan.os14.notificationtoolbar.NotificationCenterView;
import com.welrovan.os14.launcher.R;

public final class BlurHeaderViewHolder extends RecyclerView.ViewHolder {
    public final NotificationListAdapter adapter;
    public final ImageView blurIcon;
    public final TextView textView;
    public final TextView appNameView;
    public final TextView timeView;
    public final TextView titleView;

    public BlurHeaderViewHolder(NotificationListAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.blurIcon = itemView.findViewById(R.id.notification_icon);
        this.titleView = itemView.findViewById(R.id.notification_title);
        this.appNameView = itemView.findViewById(R.id.notification_app);
        this.textView = itemView.findViewById(R.id.notification_text);
        this.timeView = itemView.findViewById(R.id.notification_time);
        View blurView = itemView.findViewById(R.id.notification_blur);
        // The blur is created only when the found view really is a BlurView and the adapter has a
        // listener; otherwise no blur drawable is set up here.
        if (blurView instanceof BlurView) {
            AdapterListener listener = adapter.listener;
            if (listener != null) {
                BlurView blurViewCast = (BlurView) blurView;
                // The listener's owner must be a NotificationCenterView, or this cast throws
                // ClassCastException and the holder is not built; its blurSource feeds the blur,
                // and the card radius comes from a dimension resource in pixels.
                NotificationCenterView notificationCenterView = (NotificationCenterView) listener.owner;
                int roundRadius = notificationCenterView.getResources().getDimensionPixelSize(R.dimen.notification_card_radius);
                blurViewCast.createBlurDrawable(notificationCenterView.blurSource, roundRadius);
            }
        }
        itemView.setOnClickListener(new ClockClickListener(this, 4));
    }
}
