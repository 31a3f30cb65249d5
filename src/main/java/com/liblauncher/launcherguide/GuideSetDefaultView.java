package com.liblauncher.launcherguide;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/** The guide that asks to make this the default home app. */
public class GuideSetDefaultView extends FrameLayout {
    public View backgroundView;

    public GuideSetDefaultView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
