/*
 * Seeks the active media session when the user drags the position bar, treating the progress value
 * as whole seconds.
 */
package app.notification;

import android.os.Build;
import android.widget.SeekBar;

import com.welrovan.os14.launcher.notificationbadge.ShowBadgeListenerService;

public final class MediaSeekListener implements SeekBar.OnSeekBarChangeListener {
    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Changes made by code (fromUser false) and devices below API 21 are ignored; a bar value
        // of 75 seeks to 75000 ms.
        if (fromUser && Build.VERSION.SDK_INT >= 21) {
            // getClass() throws NullPointerException when no service instance is set, and nothing
            // here catches it.
            ShowBadgeListenerService.myService.getClass();
            if (ShowBadgeListenerService.getMediaController() != null) {
                ShowBadgeListenerService.myService.getClass();
                ShowBadgeListenerService.getMediaController().getTransportControls().seekTo(progress * 1000);
            }
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
