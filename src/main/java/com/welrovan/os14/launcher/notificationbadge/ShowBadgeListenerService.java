/*
 * Notification listener that keeps a map of the notifications shown now, by key, and after each
 * post or removal starts a worker that refreshes the overlay's notification centre. While
 * connected, the instance is published in myService. The static getMediaController reads the
 * active media sessions through that instance, and sendMusicKeyEvent sends a media key through the
 * AudioManager.
 */
package com.welrovan.os14.launcher.notificationbadge;

import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import java.util.HashMap;
import android.content.ComponentName;
import android.content.Context;
import android.media.AudioManager;
import android.media.session.MediaController;
import android.media.session.MediaSessionManager;
import android.os.SystemClock;
import android.view.KeyEvent;
import java.util.List;

/** Follows the posted notifications, so app icons can show how many each app has. */
public class ShowBadgeListenerService extends NotificationListenerService {
    /**
     * Non-null only between onListenerConnected and onListenerDisconnected.
     */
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
        // An updated notification keeps its key, so it replaces its entry instead of adding a
        // second one.
        notificationPackages.put(sbn.getKey(), sbn.getPackageName());
        refreshCenter();
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        notificationPackages.remove(sbn.getKey());
        refreshCenter();
    }

    /** The overlay's notification center reads the notifications again. */
    private static void refreshCenter() {
        com.welrovan.os14.notificationtoolbar.OverlayService overlay = com.welrovan.os14.notificationtoolbar.OverlayService.instance;
        if (overlay != null) {
            // A new WorkerThread starts for each change; nothing happens when the overlay service
            // is not running.
            new app.notification.WorkerThread(overlay.notificationCenterView, 1).start();
        }
    }

    /** The controller of the first active media session, or null when none plays. */
    public static MediaController getMediaController() {
        MediaSessionManager manager = (MediaSessionManager) myService.getSystemService(Context.MEDIA_SESSION_SERVICE);
        // getActiveSessions accepts this component because it is the app's notification listener.
        // The sessions come back in the system's priority order, so the first one is taken.
        List<MediaController> sessions = manager.getActiveSessions(new ComponentName(myService, ShowBadgeListenerService.class));
        return sessions.isEmpty() ? null : sessions.get(0);
    }

    /** Sends a media key (press and release) to the playing app. */
    public void sendMusicKeyEvent(int keyCode) {
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        long now = SystemClock.uptimeMillis();
        // A key down followed by a key up makes one complete press; both events use the same
        // timestamp.
        audioManager.dispatchMediaKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, keyCode, 0));
        audioManager.dispatchMediaKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_UP, keyCode, 0));
    }
}
