/*
 * A click listener for the music card's controls that acts on the media session the notification
 * listener service reports. Both modes fetch that controller again on each tap, so they follow
 * whichever session is current.
 */
package app.notification;

import android.content.Intent;
import android.media.session.MediaController;
import android.media.session.PlaybackState;
import android.view.View;

import com.welrovan.os14.launcher.notificationbadge.ShowBadgeListenerService;

/** Mode 0 opens the app that plays; mode 1 pauses or resumes it. */
public final class MediaControlClickListener implements View.OnClickListener {
    public final MusicViewHolder holder;
    public final int mode;

    public MediaControlClickListener(MusicViewHolder holder, int mode) {
        this.holder = holder;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        try {
            // Throws while the listener is disconnected; the tap then does nothing.
            MediaController controller = ShowBadgeListenerService.getMediaController();
            if (mode == 0) {
                // getLaunchIntentForPackage gives null for a package with no launch entry; the
                // addFlags call then throws, and the catch below swallows it.
                Intent launch = view.getContext().getPackageManager().getLaunchIntentForPackage(controller.getPackageName());
                view.getContext().startActivity(launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                return;
            }
            PlaybackState state = controller.getPlaybackState();
            // A missing playback state counts as not playing, so the tap sends play.
            if (state != null && state.getState() == PlaybackState.STATE_PLAYING) {
                controller.getTransportControls().pause();
                // As the skip buttons do, the pause is also sent as a media key 400 ms later.
                holder.adapter.handler.postDelayed(new MediaPauseRunnable(), 400L);
            } else {
                controller.getTransportControls().play();
            }
        } catch (Exception e) {
        }
    }
}
