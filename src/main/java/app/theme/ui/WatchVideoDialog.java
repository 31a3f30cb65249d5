/*
 * Shows a dialog with a rounded card, a title, a message, close and action controls, and a
 * countdown. The constructor starts a fading countdown animation whose AnimatorCallback ticks
 * countdown on start and on each repeat. When the animation ends, the callback calls
 * dismissListener and closes the dialog. The close and action views get dispatchers that receive
 * this dialog with codes 10 and 12.
 */
package app.theme.ui;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.TextView;

import com.welrovan.os14.draggablegridviewpager.ViewClickDispatcher;
import com.welrovan.theme.R;
import com.welrovan.theme.store.util.RoundRectImageView;
import com.weather.widget.WidgetClickDispatcher;

public final class WatchVideoDialog extends Dialog {
    public View.OnClickListener dismissListener;
    /**
     * Starts at 4 and is decremented by AnimatorCallback on each shown tick, reaching 0 after the
     * fourth.
     */
    public int countdown = 4;
    public final TextView countdownView;
    public final View actionView;
    public final TextView titleView;
    public final TextView messageView;

    public WatchVideoDialog(Context context) {
        super(context, R.style.WatchVideoDialogTheme);
        this.setContentView(R.layout.watch_video_dialog);

        RoundRectImageView card_main = this.findViewById(R.id.watch_video_card);
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // The corner radius is 12 dp converted to pixels and rounded, giving 36 px on both axes at
        // density 3; stroke width and color are zeroed.
        card_main.radiusY = card_main.radiusX = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12.0F, displayMetrics));
        card_main.strokeWidth = 0;
        card_main.strokeColor = 0;
        card_main.roundEnabled = true;
        this.titleView = this.findViewById(R.id.watch_video_title);
        this.messageView = this.findViewById(R.id.watch_video_message);
        TextView watchButton = this.findViewById(R.id.watch_video_close);
        this.actionView = this.findViewById(R.id.watch_video_action);
        watchButton.setOnClickListener(new WidgetClickDispatcher(this, 10));
        this.actionView.setOnClickListener(new ViewClickDispatcher(this, 12));
        this.countdownView = this.findViewById(R.id.watch_video_countdown);
        // Fades the countdown text from transparent to opaque over one second. After a 1 s delay
        // it plays once and then repeats 3 times, so about 5 s after construction the callback
        // runs dismissListener and closes the dialog.
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(this.countdownView, View.ALPHA, new float[]{0.0F, 1.0F});
        alphaAnimator.setDuration(1000L).addListener(new AnimatorCallback(this, 0));
        alphaAnimator.setRepeatCount(3);
        alphaAnimator.setStartDelay(1000L);
        alphaAnimator.setInterpolator(new AccelerateInterpolator());
        alphaAnimator.start();
    }

    public final void showGetWallpaperText() {
        this.titleView.setText("Get this wallpaper!");
        this.messageView.setText("Watch this video, you get the wallpaper.");
    }

    /**
     * The listener is read only in the animation's end callback, so it must be set before the
     * countdown finishes to take part in closing.
     */
    public final void setDismissListener(View.OnClickListener listener) {
        this.dismissListener = listener;
    }
}
