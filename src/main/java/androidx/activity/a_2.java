package androidx.activity;

import android.os.Handler;
import android.os.Looper;
import android.service.notification.StatusBarNotification;

import app.notification.CallbackTask;
import app.notification.NotificationGroup;
import app.notification.WorkerThread;

import com.welrovan.os14.launcher.notificationbadge.ShowBadgeListenerService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;

/** The app's own runnable (not androidx API). Kind 7: reads the notifications for the center. */
public final class a_2 implements Runnable {
    /** Notifications newer than this show one by one; older ones are grouped by app. */
    public static final long RECENT_MS = 60 * 60 * 1000L;
    public final Object target;
    public final int kind;

    public a_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        StatusBarNotification[] active = ShowBadgeListenerService.myService.getActiveNotifications();
        Arrays.sort(active, Comparator.comparingLong(StatusBarNotification::getPostTime).reversed());
        long recent = System.currentTimeMillis() - RECENT_MS;
        ArrayList<StatusBarNotification> loose = new ArrayList<>();
        LinkedHashMap<String, NotificationGroup> groups = new LinkedHashMap<>();
        for (StatusBarNotification notification : active) {
            if (notification.getPostTime() >= recent) {
                loose.add(notification);
            } else {
                groups.computeIfAbsent(notification.getPackageName(),
                        p -> new NotificationGroup(new ArrayList(), p, notification.getPostTime())).notifications.add(notification);
            }
        }
        new Handler(Looper.getMainLooper()).post(new CallbackTask((WorkerThread) target, new ArrayList<>(groups.values()), loose));
    }
}
