/*
 * Shows one row labelled with this app's name and builds a press animation for it, scaling down
 * then back up, with AnimatorEndListener 3 attached to its end. repeatCount starts at 2, and
 * backgroundView points at the row.
 */
package com.liblauncher.launcherguide;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.notification.AnimatorEndListener;

/** The animated hint of the set-default guide: this launcher's row is pressed, then shows as
 * chosen; it replays repeatCount more times. */
public class GuideSetDefaultView extends FrameLayout {
    public int repeatCount = 2;
    public AnimatorSet animatorSet;

    public GuideSetDefaultView(Context context) {
        this(context, null);
    }
    public View backgroundView;

    public GuideSetDefaultView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TextView row = new TextView(context);
        row.setText(context.getApplicationInfo().loadLabel(context.getPackageManager()));
        // Padding is in raw pixels, 48 on each side.
        row.setPadding(48, 48, 48, 48);
        addView(row);
        backgroundView = row;
        animatorSet = new AnimatorSet();
        // Only the horizontal scale changes: 1 to 0.95 in 200 ms, then back again, 400 ms per run.
        animatorSet.playSequentially(ObjectAnimator.ofFloat(row, View.SCALE_X, 1f, 0.95f).setDuration(200L),
                ObjectAnimator.ofFloat(row, View.SCALE_X, 0.95f, 1f).setDuration(200L));
        animatorSet.addListener(new AnimatorEndListener(this, 3));
    }
}
