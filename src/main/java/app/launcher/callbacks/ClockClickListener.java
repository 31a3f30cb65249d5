package app.launcher.callbacks;

import android.app.PendingIntent;
import android.service.notification.StatusBarNotification;
import android.view.View;

import app.notification.BlurHeaderViewHolder;

import com.welrovan.os14.notificationtoolbar.NotificationCenterView;

/** Mode 4: a tapped notification card opens its notification and closes the center. */
public final class ClockClickListener implements View.OnClickListener {
    public final Object target;
    public final int mode;

    public ClockClickListener(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        BlurHeaderViewHolder holder = (BlurHeaderViewHolder) target;
        StatusBarNotification notification = (StatusBarNotification) holder.itemView.getTag();
        PendingIntent intent = notification.getNotification().contentIntent;
        try {
            if (intent != null) {
                intent.send();
            }
        } catch (PendingIntent.CanceledException e) {
            // The app withdrew the intent; the center still closes.
        }
        ((NotificationCenterView) holder.adapter.listener.owner).close(true);
    }
}
