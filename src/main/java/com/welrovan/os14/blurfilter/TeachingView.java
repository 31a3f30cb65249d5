package com.welrovan.os14.blurfilter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.welrovan.os14.launcher.Launcher;

/** The gesture guide laid over the home screen: a guide, a gesture demo, a tip and a finish step. */
public class TeachingView extends FrameLayout {
    public Launcher launcher;
    public View guideView;
    public View gestureView;
    public View finishView;
    public TextView tipView;
    // true while the guide waits to show its gesture demo
    public boolean waiting;

    public TeachingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the guide, which then waits to show its gesture demo. */
    public void show() {
        setVisibility(VISIBLE);
        waiting = true;
    }
}
