package com.liblauncher.launcherguide;

import android.animation.AnimatorSet;
import android.content.Context;
import android.view.View;

/** The animated hint of the set-default guide; it replays repeatCount more times. */
public class GuideSetDefaultView extends View {
    public int repeatCount = 2;
    public AnimatorSet animatorSet;

    public GuideSetDefaultView(Context context) {
        super(context);
    }
}
