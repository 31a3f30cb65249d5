package app.notification;

import android.view.KeyEvent;

import com.welrovan.os14.launcher.notificationbadge.ShowBadgeListenerService;

/**
 * Sends the media pause key. This throws if the listener service is not connected.
 */
public final class MediaPauseRunnable implements Runnable {
    @Override // java.lang.Runnable
    public final void run() {
        ShowBadgeListenerService.myService.sendMusicKeyEvent(KeyEvent.KEYCODE_MEDIA_PAUSE);
    }
}
