/*
 * Click listener whose target's type is chosen by kind. For the clock widgets it starts the
 * widget's stored intent. For kind 4 it sends a notification card's content intent and closes the
 * notification center. Other kinds ignore the click.
 */
package app.launcher.callbacks;

import android.content.Intent;
import android.view.View;

import app.widget.clock.IosClockWidget;
import widget.clock.ClockWidgetLarge;
import widget.clock.ClockWidgetMedium;
import android.app.PendingIntent;
import android.service.notification.StatusBarNotification;
import app.notification.BlurHeaderViewHolder;
import com.welrovan.os14.notificationtoolbar.NotificationCenterView;

/** Opens the clock app from a clock widget chosen by kind (a failing start is ignored), or kind 4's notification. */
public final class ClockClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ClockClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        // Kinds 15, 16 and 20 only choose the intent; the shared start below runs for all three.
        switch (kind) {
            case 15:
                intent = ((ClockWidgetLarge) target).clockIntent;
                break;
            case 16:
                intent = ((ClockWidgetMedium) target).clockIntent;
                break;
            case 20:
                intent = ((IosClockWidget) target).intent;
                break;
            case 4:
                // A tapped notification card opens its notification and closes the center.
                BlurHeaderViewHolder holder = (BlurHeaderViewHolder) target;
                // The card's tag must hold its StatusBarNotification; when there is no content
                // intent, nothing is sent.
                StatusBarNotification notification = (StatusBarNotification) holder.itemView.getTag();
                PendingIntent contentIntent = notification.getNotification().contentIntent;
                try {
                    if (contentIntent != null) {
                        contentIntent.send();
                    }
                } catch (PendingIntent.CanceledException e) {
                    // The app withdrew the intent; the center still closes.
                }
                ((NotificationCenterView) holder.adapter.listener.owner).close(true);
                return;
            default:
                return;
        }
        try {
            // Any exception from the start, such as no app handling the intent, is swallowed, so
            // the tap simply does nothing.
            view.getContext().startActivity(intent);
        } catch (Exception ignored) {
        }
    }
}
