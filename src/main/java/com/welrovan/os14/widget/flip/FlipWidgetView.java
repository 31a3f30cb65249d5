package com.welrovan.os14.widget.flip;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.launcher.callbacks.ClickDispatcher;

/** A widget with a front and a back face (its two children); a tap flips it over. */
public class FlipWidgetView extends FrameLayout {
    public boolean showingBack;

    public FlipWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new ClickDispatcher(this, 4));
    }

    public void flip() {
        showingBack = !showingBack;
        animate().rotationY(showingBack ? 180 : 0).setDuration(300).start();
        if (getChildCount() == 2) {
            getChildAt(0).setVisibility(showingBack ? INVISIBLE : VISIBLE);
            getChildAt(1).setVisibility(showingBack ? VISIBLE : INVISIBLE);
        }
    }
}
