/*
 * Runs one of several unrelated jobs chosen by the tag given at construction. Tags 0 and 1 send a
 * media key, 2 starts loading launchable apps, and any other value stops the disk logger's thread.
 */
package app.notification;

import android.app.Application;
import android.util.Log;
import android.view.KeyEvent;

import com.welrovan.os14.launcher.notificationbadge.ShowBadgeListenerService;

import adload.AdManager;
import app.async.AsyncRunner;
import app.logging.DiskBasedLogger;

public final class MediaTaskRunnable implements Runnable {
    public final int action;

    public MediaTaskRunnable(int action) {
        this.action = action;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.action) {
            case 0:
                // The previous and next media keys. Both throw
                // if the listener service is not connected.
                ShowBadgeListenerService.myService.sendMusicKeyEvent(KeyEvent.KEYCODE_MEDIA_PREVIOUS);
                break;
            case 1:
                ShowBadgeListenerService.myService.sendMusicKeyEvent(KeyEvent.KEYCODE_MEDIA_NEXT);
                break;
            // The loader runs through AsyncRunner with the application held statically by
            // AdManager.
            case 2:
                Application application = AdManager.application;
                AsyncRunner.execute(new androidx.appcompat.app.LaunchableAppsLoader(application, 1));
                break;
            default:
                // The thread is quit only if it exists and is alive. quitSafely lets messages that
                // are already due run first, and the static thread and handler are cleared even
                // when it returns false, so later callers see no logger.
                Thread thread = DiskBasedLogger.handlerThread;
                if (thread != null && thread.isAlive()) {
                    if (!DiskBasedLogger.handlerThread.quitSafely()) {
                        Log.e("DiskBasedLogger", "Unable to quit disk-based logger HandlerThread");
                    }
                    DiskBasedLogger.handlerThread = null;
                    DiskBasedLogger.handler = null;
                    break;
                }
                break;
        }
    }
}
