package com.welrovan.os14.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The dock along the bottom of the home screen; its icons sit in one CellLayout row. */
public class Hotseat extends FrameLayout {

    public final Launcher mLauncher;

    public Hotseat(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLauncher = (Launcher) context;
    }
}
