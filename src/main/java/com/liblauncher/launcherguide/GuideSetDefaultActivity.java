package com.liblauncher.launcherguide;

import android.animation.Animator;
import android.app.Activity;
import android.view.View;

/** Shows how to make this launcher the default home app. */
public class GuideSetDefaultActivity extends Activity {
    public View contentView;
    public Animator fadeAnimator;
    public Animator slideAnimator;
    public GuideSetDefaultView guideView;
}
