package com.welrovan.os14.launcher.notificationbadge;

import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import java.util.HashMap;

/** Follows the posted notifications, so app icons can show how many each app has. */
public class ShowBadgeListenerService extends NotificationListenerService {
    public static ShowBadgeListenerService myService;
    /** The package of each notification shown now, by notification key. */
    public final HashMap<String, String> notificationPackages = new HashMap<>();

    @Override
    public void onListenerConnected() {
        myService = this;
    }

    @Override
    public void onListenerDisconnected() {
        myService = null;
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        notificationPackages.put(sbn.getKey(), sbn.getPackageName());
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        notificationPackages.remove(sbn.getKey());
    }
}
