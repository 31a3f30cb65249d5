package app.notification;

import com.welrovan.os14.launcher.notificationbadge.ShowBadgeListenerService;

/**
 * 127 is KeyEvent.KEYCODE_MEDIA_PAUSE. This throws if the listener service is not connected.
 */
public final class MediaPauseRunnable implements Runnable {
    @Override // java.lang.Runnable
    public final void run() {
        ShowBadgeListenerService.myService.sendMusicKeyEvent(127);
    }
}
