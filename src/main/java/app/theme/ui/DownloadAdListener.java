/*
 * Reaches the dialog and the activity through the click handler it was built with; because of the
 * isShowing check, a second show event has no effect.
 */
package app.theme.ui;

/** Reward-ad events of the theme download: the dialog closes when the ad shows, the reward unlocks the download. */
public final class DownloadAdListener extends com.bumptech.glide.f_2 {
    public final ThemeDownloadClickHandler handler;

    public DownloadAdListener(ThemeDownloadClickHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onAdShow() {
        if (handler.dialog.isShowing()) {
            handler.dialog.dismiss();
        }
    }

    @Override
    public void onAdReward() {
        handler.activity.onAdRewarded();
    }
}
