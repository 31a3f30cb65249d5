/*
 * A ProgressBar subclass that holds a shared BallPulse indicator and a start time, which is -1
 * until the indicator is shown.
 */
package com.welrovan.os14.animation;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import indicator.Indicator;

/** A loading indicator shown only after a short delay, so quick loads show none. */
public class AVLoadingIndicatorView extends ProgressBar {
    public static final Indicator DEFAULT_INDICATOR = new Indicator("BallPulse");
    // when the indicator was shown
    public long startTime = -1;

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
