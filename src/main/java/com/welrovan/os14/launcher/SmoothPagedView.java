/*
 * Turns the parent's instant page snap into a 250 ms animated scroll to the same target.
 */
package com.welrovan.os14.launcher;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

/** A PagedView whose snaps slide to the page instead of jumping. */
public class SmoothPagedView extends PagedView {

    public SmoothPagedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void snapToPage(int page) {
        // Read before super.snapToPage moves the scroll, since afterwards getScrollX already holds
        // the target.
        int from = getScrollX();
        super.snapToPage(page);
        // The parent has already jumped, so the animator scrolls from the old position to the new
        // one, its first frame putting the view back at the start.
        ValueAnimator slide = ValueAnimator.ofInt(from, getScrollX()).setDuration(250);
        slide.addUpdateListener(a -> scrollTo((Integer) a.getAnimatedValue(), 0));
        slide.start();
    }
}
