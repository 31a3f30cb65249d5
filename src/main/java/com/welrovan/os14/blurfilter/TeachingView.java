package com.welrovan.os14.blurfilter;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.welrovan.os14.launcher.Launcher;

/** The teaching overlay over the home screen; showRunnable shows it again. */
public class TeachingView extends FrameLayout {
    public Launcher launcher;
    public final Runnable showRunnable = () -> setVisibility(VISIBLE);

    public TeachingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
