/*
 * Builds the guide screen in code: a full-screen frame with the guide view pinned to its bottom,
 * plus a fade-in and a slide-up animator for that view, held in public fields with the content
 * view. Tapping anywhere on the frame finishes the screen.
 */
package com.liblauncher.launcherguide;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import app.blur.DispatchRunnable;

/** Shows how to make this launcher the default home app: over the system's choice of home app,
 * the guide slides in and taps this launcher's row; a tap closes it. */
public class GuideSetDefaultActivity extends Activity {
    public View contentView;
    public Animator fadeAnimator;
    public Animator slideAnimator;
    public GuideSetDefaultView guideView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout content = new FrameLayout(this);
        guideView = new GuideSetDefaultView(this);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the guide view takes the full width, its
        // own height, and sits at the bottom.
        content.addView(guideView, new FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM));
        // The frame starts fully transparent, so nothing shows until something raises its alpha.
        content.setAlpha(0f);
        content.setOnClickListener(v -> finish());
        setContentView(content);
        contentView = content;
        fadeAnimator = ObjectAnimator.ofFloat(guideView, View.ALPHA, 0f, 1f).setDuration(300L);
        // Both animators run for 300 ms: alpha goes from 0 to 1, and the view rises from 200 px
        // below its laid-out place.
        slideAnimator = ObjectAnimator.ofFloat(guideView, View.TRANSLATION_Y, 200f, 0f).setDuration(300L);
        // Shows the content and plays the guide once it is laid out.
        content.post(new DispatchRunnable(this, 14));
    }
}
