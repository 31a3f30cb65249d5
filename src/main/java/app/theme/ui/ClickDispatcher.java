/*
 * Routes two ad callbacks to one of two dialog flows, chosen by kind. On a reward, kind 0 tells
 * the theme download activity it was rewarded. Any other kind sets the wallpaper set activity's
 * rewarded flag and then posts a runnable to that activity's UI thread. When the ad shows, each
 * flow dismisses its watch-video dialog if it is still showing.
 */
package app.theme.ui;

import android.view.View;

import com.welrovan.theme.store.WallpaperSetActivity;
import com.liveeffectlib.edit.DialogClickListener;

// kind 0 serves the theme download dialog, any other kind the wallpaper set dialog
public final class ClickDispatcher extends com.bumptech.glide.f_2 {
    public final int kind;
    public final View.OnClickListener listener;

    public ClickDispatcher(int kind, View.OnClickListener listener) {
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public void onAdReward() {
        // The listener is cast according to kind, so a listener of the other type throws
        // ClassCastException.
        switch (this.kind) {
            case 0:
                ((ThemeDownloadDialogClickHandler) listener).activity.onAdRewarded();
                break;
            default:
                WallpaperSetActivity activity = (WallpaperSetActivity) ((DialogClickListener) listener).host;
                // The flag is set on the callback's thread before the UI-thread runnable is
                // posted.
                activity.rewarded = true;
                activity.runOnUiThread(new com.facebook.ads.ClockUpdateRunnable(this, 9));
                break;
        }
    }

    @Override
    public void onAdShow() {
        switch (kind) {
            case 0: {
                ThemeDownloadDialogClickHandler handler =
                        (ThemeDownloadDialogClickHandler) listener;

                WatchVideoDialog dialog = handler.dialog;
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                break;
            }
            default: {
                DialogClickListener dialogController = (DialogClickListener) listener;

                if (((WatchVideoDialog) dialogController.dialog).isShowing()) {
                    WatchVideoDialog dialog = (WatchVideoDialog) dialogController.dialog;
                    dialog.dismiss();
                }
                break;
            }

        }
    }
}
