/*
 * Handles the previous and next buttons of the music row, with tag 0 skipping back and every other
 * tag skipping forward. It goes through the media session's transport controls when a session
 * exists, and otherwise through a delayed MediaTaskRunnable that sends a media key. Below API 21 a
 * click does nothing.
 */
package app.notification;

import android.media.session.MediaController;
import android.os.Build;
import android.view.View;

import com.welrovan.os14.launcher.notificationbadge.ShowBadgeListenerService;

public final class MediaSkipClickListener implements View.OnClickListener {

    public final int action;
    public final MusicViewHolder holder;

    public MediaSkipClickListener(MusicViewHolder musicViewHolder, int action) {
        this.action = action;
        this.holder = musicViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int sdkInt;
        int currentAction = this.action;
        MusicViewHolder musicViewHolder = this.holder;
        switch (currentAction) {
            case 0:
                try {
                    sdkInt = Build.VERSION.SDK_INT;
                    if (sdkInt >= 21) {
                        // This throws NullPointerException when no service instance is set, and
                        // the catch below then ends the click silently.
                        ShowBadgeListenerService.myService.getClass();
                        // The session's transport control skips; without an active session the
                        // skip is sent as a media key 400 ms later instead, so the player moves one track.
                        MediaController controller = ShowBadgeListenerService.getMediaController();
                        if (controller != null) controller.getTransportControls().skipToPrevious();
                        else musicViewHolder.adapter.handler.postDelayed(new MediaTaskRunnable(0), 400L);
                    }
                    return;
                } catch (Exception e) {
                    // Any failure here, including a missing service or handler, is swallowed, so
                    // the click simply has no effect.
                    return;
                }
            // Tag 1 and any other value take the next-track path, and the runnable posted here is
            // tagged 1 so that it sends the next key.
            default:
                try {
                    sdkInt = Build.VERSION.SDK_INT;
                    if (sdkInt >= 21) {
                        ShowBadgeListenerService.myService.getClass();
                        MediaController controller = ShowBadgeListenerService.getMediaController();
                        if (controller != null) controller.getTransportControls().skipToNext();
                        else musicViewHolder.adapter.handler.postDelayed(new MediaTaskRunnable(1), 400L);
                    }
                    return;
                } catch (Exception e) {
                    return;
                }
        }
    }
}
