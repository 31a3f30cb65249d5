/*
 * A titled list of status-bar notifications with a timestamp. The list is stored by reference, so
 * removals made through it also change the caller's list.
 */
package app.notification;

import android.service.notification.StatusBarNotification;

import java.util.ArrayList;

public final class NotificationGroup {
    public final ArrayList<StatusBarNotification> notifications;
    public final String title;
    public long timestamp;

    public NotificationGroup(ArrayList notifications, String title, long timestamp) {
        this.notifications = notifications;
        this.title = title;
        this.timestamp = timestamp;
    }
}
