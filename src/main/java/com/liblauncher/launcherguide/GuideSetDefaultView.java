package com.liblauncher.launcherguide;

import android.animation.AnimatorSet;
import android.content.Context;
import android.view.View;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The animated hint of the set-default guide; it replays repeatCount more times. */
public class GuideSetDefaultView extends View {
    public int repeatCount = 2;
    public AnimatorSet animatorSet;

    public GuideSetDefaultView(Context context) {
        super(context);
    }
    public View backgroundView;

    public GuideSetDefaultView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
