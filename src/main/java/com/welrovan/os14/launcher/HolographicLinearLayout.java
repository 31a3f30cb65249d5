package com.welrovan.os14.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** A row whose pressed look follows the finger: it redraws whenever its pressed state changes. */
public class HolographicLinearLayout extends LinearLayout {

    private boolean mWasPressed;

    public HolographicLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnTouchListener(new DockButtonTouchListener(this, 1));
    }

    static boolean wasPressed(HolographicLinearLayout layout) {
        return layout.mWasPressed;
    }

    static void setWasPressed(HolographicLinearLayout layout, boolean pressed) {
        layout.mWasPressed = pressed;
    }
}
