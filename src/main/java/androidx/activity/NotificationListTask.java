/*
 * A runnable whose type picks the work. Type 11 refreshes the calendar view's event list. Type 7
 * reads the listener service's active notifications, splits them into per-package groups and
 * single loose ones, and posts both lists through a CallbackTask to the notification center
 * adapter's handler. The grouping runs on whatever thread calls run; only the delivery moves to
 * that handler. Other types do nothing.
 */
package androidx.activity;

import android.service.notification.StatusBarNotification;

import app.notification.CallbackTask;
import app.notification.NotificationGroup;
import app.notification.WorkerThread;

import com.welrovan.os14.launcher.notificationbadge.ShowBadgeListenerService;
import com.welrovan.os14.notificationtoolbar.NotificationCenterView;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The app's deferred task, chosen by type (7: the notification center's lists are read from the
 * listener service; 11: the calendar widget shows its loaded events).
 */
public final class NotificationListTask implements Runnable {
    public final Object target;
    public final int type;

    public NotificationListTask(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void run() {
        if (type == 11) {
            ((launcher.CalendarView) target).entryList.getAdapter().notifyDataSetChanged();
        } else if (type == 7) {
            // Newest first: an app's only notification is loose, several of one app stack into its group.
            WorkerThread thread = (WorkerThread) target;
            // The listener service's static myService has to be set already, as it is read here
            // without a check.
            StatusBarNotification[] active = ShowBadgeListenerService.myService.getActiveNotifications();
            // Sorting by descending post time before grouping keeps each group's notifications
            // newest first, and orders the groups by each package's newest notification.
            Arrays.sort(active, (a, b) -> Long.compare(b.getPostTime(), a.getPostTime()));
            ArrayList<StatusBarNotification> loose = new ArrayList<>();
            ArrayList<NotificationGroup> groups = new ArrayList<>();
            for (StatusBarNotification notification : active) {
                NotificationGroup group = null;
                // Groups are matched on the package name stored in title, with a linear scan for
                // every notification.
                for (NotificationGroup g : groups) {
                    group = g.title.equals(notification.getPackageName()) ? g : group;
                }
                if (group == null) {
                    // A new group takes the post time of its first, and so newest, notification.
                    groups.add(group = new NotificationGroup(new ArrayList<>(), notification.getPackageName(), notification.getPostTime()));
                }
                group.notifications.add(notification);
            }
            // Iterates a copy because groups is changed inside the loop. Example: package A with
            // two notifications and package B with one leave group A in groups and B's
            // notification in loose.
            for (NotificationGroup group : new ArrayList<>(groups)) {
                if (group.notifications.size() == 1) {
                    loose.add(group.notifications.get(0));
                    groups.remove(group);
                }
            }
            ((NotificationCenterView) thread.target).adapter.handler.post(new CallbackTask(thread, groups, loose));
        }
    }
}
