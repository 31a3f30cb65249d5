/*
 * A notification listener that publishes itself in a static field while connected, so other code
 * can reach it and send media key presses through the audio manager.
 */
package services;

import android.media.AudioManager;
import android.os.SystemClock;
import android.service.notification.NotificationListenerService;
import android.view.KeyEvent;

/** Reads the media notifications and sends media keys to the playing app. */
public class MusicNotificationListenerService extends NotificationListenerService {
    /** The connected listener, while the notification access lets it run. */
    public static MusicNotificationListenerService sInstance;

    @Override
    public void onListenerConnected() {
        sInstance = this;
    }

    @Override
    public void onListenerDisconnected() {
        // Cleared on disconnect, so callers must check for null before use.
        sInstance = null;
    }

    /** Presses and releases the media key (e.g. 88, previous track). */
    public void sendMusicKeyEvent(int keyCode) {
        AudioManager audio = getSystemService(AudioManager.class);
        long now = SystemClock.uptimeMillis();
        audio.dispatchMediaKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, keyCode, 0));
        // A down event and a matching up event make one complete key press for the current media
        // session.
        audio.dispatchMediaKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_UP, keyCode, 0));
    }
}
