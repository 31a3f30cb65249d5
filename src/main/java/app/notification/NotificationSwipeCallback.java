/*
 * Lets the user swipe notification rows away in either direction, removing the swiped entry from
 * the adapter's lists and asking the listener service to cancel it. Positions map onto adapter
 * state as follows: row 0, then one row per loose notification, then one more fixed row, then one
 * row per group, with the expanded group's notifications inserted right after that group's own
 * row. Dragging is disabled, so only swipes reach onSwiped, and the whole list is refreshed after
 * each change.
 */
package app.notification;

import android.os.Build;
import android.service.notification.StatusBarNotification;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.os14.launcher.notificationbadge.ShowBadgeListenerService;

import java.util.ArrayList;
import java.util.Iterator;

public final class NotificationSwipeCallback extends ItemTouchHelper.Callback {

    public final NotificationListAdapter adapter;

    public NotificationSwipeCallback(NotificationListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return true;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // Without an adapter there is no list to map the position onto.
        if (this.adapter == null) return;
        ArrayList notifications = this.adapter.notifications;
        try {
            int pos = viewHolder.getAdapterPosition();
            // Row 0, the row after the loose notifications and the expanded group's own row cannot
            // be removed; with 2 loose notifications and group 1 expanded, those are rows 0, 3 and
            // 5.
            if (pos == 0 || pos == notifications.size() + 1
                    || (this.adapter.expandedGroup != -1 && pos == notifications.size() + 2 + this.adapter.expandedGroup)) {
                // Do nothing
            } else if (pos <= notifications.size()) {
                // Loose notifications sit at rows 1 to n, so the list index is pos - 1. The entry
                // is removed locally before the cancel, so it is gone from the list even when no
                // service is connected.
                StatusBarNotification notification = (StatusBarNotification) notifications.remove(pos - 1);
                // From API 21 the key identifies the notification; older versions cancel it by
                // package, tag and id.
                int sdkInt = Build.VERSION.SDK_INT;
                if (ShowBadgeListenerService.myService != null) {
                    if (sdkInt >= 21) {
                        ShowBadgeListenerService.myService.cancelNotification(notification.getKey());
                    } else {
                        ShowBadgeListenerService.myService.cancelNotification(notification.getPackageName(), notification.getTag(), notification.getId());
                    }
                }
            } else {
                ArrayList groups = this.adapter.groups;
                // Group rows start at n + 2. When the expanded index is -1 or lies beyond the
                // list, the else branch below maps the rows as if no group's children were shown.
                if (this.adapter.expandedGroup != -1 && groups.size() > this.adapter.expandedGroup) {
                    // start is the expanded group's own row and end is its last child row; with n
                    // = 2, group 1 expanded and 3 children, start is 5 and end is 8.
                    int start = notifications.size() + 2 + this.adapter.expandedGroup;
                    int end = start + ((NotificationGroup) groups.get(this.adapter.expandedGroup)).notifications.size();
                    if (pos < start) {
                        // A group above the expanded one sits at index pos - n - 2, so with n = 2
                        // row 4 removes group 0.
                        NotificationGroup group = (NotificationGroup) groups.remove(((pos - 1) - notifications.size()) - 1);
                        // The expanded group moves up one place with it.
                        this.adapter.expandedGroup--;
                        if (ShowBadgeListenerService.myService != null) {
                            Iterator it = group.notifications.iterator();
                            while (it.hasNext()) {
                                StatusBarNotification notification2 = (StatusBarNotification) it.next();
                                if (Build.VERSION.SDK_INT >= 21) {
                                    ShowBadgeListenerService.myService.cancelNotification(notification2.getKey());
                                } else {
                                    ShowBadgeListenerService.myService.cancelNotification(notification2.getPackageName(), notification2.getTag(), notification2.getId());
                                }
                            }
                        }
                    } else if (pos >= start && pos <= end) {
                        // The child index is pos - n - 3 - expandedGroup, so row 6 in the example
                        // gives child 0. Only that child is cancelled, and the group stays even if
                        // its list becomes empty.
                        StatusBarNotification notification3 = (StatusBarNotification) ((NotificationGroup) groups.get(this.adapter.expandedGroup)).notifications.remove(((((pos - 1) - notifications.size()) - 1) - this.adapter.expandedGroup) - 1);
                        int sdkInt = Build.VERSION.SDK_INT;
                        if (ShowBadgeListenerService.myService != null) {
                            if (sdkInt >= 21) {
                                ShowBadgeListenerService.myService.cancelNotification(notification3.getKey());
                            } else {
                                ShowBadgeListenerService.myService.cancelNotification(notification3.getPackageName(), notification3.getTag(), notification3.getId());
                            }
                        }
                    } else {
                        // Rows past the expanded children are shifted by the child count, giving
                        // the index pos - n - 2 - size; in the example, row 9 gives group 2.
                        NotificationGroup group2 = (NotificationGroup) groups.remove((((pos - 1) - notifications.size()) - 1) - ((NotificationGroup) groups.get(this.adapter.expandedGroup)).notifications.size());
                        if (ShowBadgeListenerService.myService != null) {
                            Iterator it2 = group2.notifications.iterator();
                            while (it2.hasNext()) {
                                StatusBarNotification notification4 = (StatusBarNotification) it2.next();
                                if (Build.VERSION.SDK_INT >= 21) {
                                    ShowBadgeListenerService.myService.cancelNotification(notification4.getKey());
                                } else {
                                    ShowBadgeListenerService.myService.cancelNotification(notification4.getPackageName(), notification4.getTag(), notification4.getId());
                                }
                            }
                        }
                    }
                } else {
                    int pos2 = pos - 1;
                    // Without an expanded group, row pos maps to group pos - n - 2, and every
                    // notification in the removed group is cancelled.
                    NotificationGroup group3 = (NotificationGroup) groups.remove(pos2 - notifications.size() - 1);
                    if (ShowBadgeListenerService.myService != null) {
                        Iterator it3 = group3.notifications.iterator();
                        while (it3.hasNext()) {
                            StatusBarNotification notification5 = (StatusBarNotification) it3.next();
                            if (Build.VERSION.SDK_INT >= 21) {
                                ShowBadgeListenerService.myService.cancelNotification(notification5.getKey());
                            } else {
                                ShowBadgeListenerService.myService.cancelNotification(notification5.getPackageName(), notification5.getTag(), notification5.getId());
                            }
                        }
                    }
                }
            }
            // This also runs for the rows that cannot be removed, so the swiped view is rebound.
            this.adapter.notifyDataSetChanged();
        } catch (Exception e) {
            // A failure is printed and the refresh above is skipped.
            e.printStackTrace();
        }
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int swipeFlags;
        // View types 0, 3 and 4 get no swipe directions, every other type can be swiped either
        // way, and no type can be dragged.
        if (viewHolder.getItemViewType() != 0 && viewHolder.getItemViewType() != 3 && viewHolder.getItemViewType() != 4) {
            swipeFlags = ItemTouchHelper.START | ItemTouchHelper.END;
        } else {
            swipeFlags = 0;
        }
        return ItemTouchHelper.Callback.makeMovementFlags(0, swipeFlags);
    }
}
