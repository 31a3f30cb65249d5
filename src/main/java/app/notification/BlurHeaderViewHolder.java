package app.notification;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.launcher.callbacks.ClockClickListener;
import callback.AdapterListener;
import com.welrovan.os14.launcher.blur.BlurView;
import com.welrovan.os14.notificationtoolbar.NotificationCenterView;

/**
 * Header row of the notification list, showing title, date and time over a blurred background.
 */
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
        this.blurIcon = (ImageView) itemView.findViewById(2131363340);
        this.titleView = (TextView) itemView.findViewById(2131363341);
        this.appNameView = (TextView) itemView.findViewById(2131363342);
        this.textView = (TextView) itemView.findViewById(2131363343);
        this.timeView = (TextView) itemView.findViewById(2131363344);
        View blurView = itemView.findViewById(2131364488);
        // The blur is set up only when the layout view is a BlurView and the adapter has a
        // listener. Otherwise the view is left as inflated.
        if (blurView instanceof BlurView) {
            AdapterListener listener = adapter.listener;
            if (listener != null) {
                BlurView blurViewCast = (BlurView) blurView;
                // The listener's owner must be a NotificationCenterView, or this cast throws.
                NotificationCenterView notificationCenterView = (NotificationCenterView) listener.owner;
                // The corner radius comes from a dimension resource, already in pixels.
                int roundRadius = notificationCenterView.getResources().getDimensionPixelSize(2131167243);
                blurViewCast.createBlurDrawable(notificationCenterView.blurSource, roundRadius);
            }
        }
        itemView.setOnClickListener(new ClockClickListener(this, 4));
    }
}
