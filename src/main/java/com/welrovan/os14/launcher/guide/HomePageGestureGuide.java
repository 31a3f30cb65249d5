/*
 * Full-size dark overlay TextView with the gesture hint centred on it; a tap only notifies the
 * listener set through setOnCloseListener.
 */
package com.welrovan.os14.launcher.guide;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.welrovan.os14.launcher.R;

/** The first-run hint about the home screen's gestures; a tap closes it. */
public class HomePageGestureGuide extends TextView {

    private OnGestureGuideCloseListener mOnCloseListener;

    public HomePageGestureGuide(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setText(R.string.home_page_gesture_guide);
        setBackgroundColor(0xCC000000);
        setTextColor(0xFFFFFFFF);
        setOnClickListener(v -> {
            // With no listener a tap does nothing, and the guide never removes itself.
            if (mOnCloseListener != null) {
                mOnCloseListener.onClose();
            }
        });
    }

    public void setOnCloseListener(OnGestureGuideCloseListener listener) {
        mOnCloseListener = listener;
    }
}
