/*
 * A tip and its scrim that are added together and removed together by one shared click handler.
 */
package com.welrovan.os14.launcher;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** A first-run tip over a dimming scrim; a tap on either dismisses both. */
public class Cling extends TextView {

    private final View mScrim;

    public Cling(Context context, int text) {
        super(context);
        setText(text);
        setGravity(Gravity.CENTER);
        setTextColor(0xFFFFFFFF);
        mScrim = new View(context);
        mScrim.setBackgroundColor(0x99000000);
        View.OnClickListener dismiss = v -> {
            ((ViewGroup) getParent()).removeView(mScrim);
            ((ViewGroup) getParent()).removeView(this);
        };
        setOnClickListener(dismiss);
        mScrim.setOnClickListener(dismiss);
    }

    /** Adds the scrim, then the tip, to parent. */
    void show(ViewGroup parent) {
        // The scrim goes in first, so the tip added after it draws on top.
        parent.addView(mScrim);
        parent.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void bringScrimToFront() {
        mScrim.bringToFront();
    }
}
