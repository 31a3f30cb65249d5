/*
 * Frame layout whose click listener chains two 100 ms scale animations, down to 90% and back to
 * full size. Only after the second one ends does it call the callback with this view.
 * setCompletionCallback replaces any earlier callback.
 */
package com.example.search.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import callbacks.CompletionCallback;

/** A search button that pulses when tapped and tells its callback once the pulse is over. */
public class RippleView extends FrameLayout {

    private CompletionCallback mCallback;

    public RippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> animate().scaleX(0.9f).scaleY(0.9f).setDuration(100).withEndAction(() ->
                animate().scaleX(1f).scaleY(1f).setDuration(100).withEndAction(() -> {
                    // mCallback is read when the pulse ends, not when it starts, so a callback set
                    // or cleared mid-pulse is the one that counts. With no callback set, the pulse
                    // still plays.
                    if (mCallback != null) {
                        mCallback.onComplete(this);
                    }
                })));
    }

    public void setCompletionCallback(CompletionCallback callback) {
        mCallback = callback;
    }
}
