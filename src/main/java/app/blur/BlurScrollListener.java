/*
 * Tracks the on-screen vertical position of a blurred view so its blur source stays aligned while
 * the view scrolls. The type code given at construction decides how view is cast. 0 expects a
 * BlurView whose BlurDrawable is shifted, and any other value expects a BlurConstraintLayout whose
 * blurBackground is moved. Both branches do nothing until the drawable or background exists. They
 * apply a change only when the new Y differs from the stored lastY.
 */
package app.blur;

import android.view.View;
import android.view.ViewTreeObserver;

import com.welrovan.os14.slidingmenu.lib.BlurConstraintLayout;
import com.liblauncher.blur.util.BlurView;

public final class BlurScrollListener implements ViewTreeObserver.OnScrollChangedListener {
    public final int type;
    public final View view;

    /**
     * The type must match the concrete view class, 0 for a BlurView and anything else for the
     * imported BlurConstraintLayout, or the cast in onScrollChanged throws ClassCastException.
     */
    public BlurScrollListener(int type, View view) {
        this.type = type;
        this.view = view;
    }

    @Override
    public final void onScrollChanged() {
        switch (this.type) {
            case 0:
                {
                    BlurView blurView = (BlurView) this.view;
                    if (blurView.blurDrawable != null) {
                        blurView.getLocationOnScreen(blurView.location);
                        int[] location = blurView.location;
                        int y = location[1];
                        // a negative position is wrapped by one screen height
                        if (y < 0) {
                            // For example, on a display 2400 pixels high a reported Y of -300
                            // becomes 2100. The result is written back into location, so both
                            // lastY and the drawable get the wrapped value.
                            location[1] = y + blurView.getResources().getDisplayMetrics().heightPixels;
                        }
                        float screenY = (float) blurView.location[1];
                        // lastY is a float in this branch, so the int position is converted before
                        // the comparison. The layout branch compares ints.
                        if (screenY != blurView.lastY) {
                            blurView.lastY = screenY;
                            BlurDrawable blurDrawable2 = blurView.blurDrawable;
                            blurDrawable2.scrollY = screenY;
                            blurDrawable2.invalidateSelf();
                        }
                    }
                    return;
                }
            default:
                {
                    BlurConstraintLayout blurConstraintLayout = (BlurConstraintLayout) this.view;
                    // The layout variant passes the position to its blurBackground instead of to a
                    // BlurDrawable.
                    if (blurConstraintLayout.blurBackground != null) {
                        blurConstraintLayout.getLocationOnScreen(blurConstraintLayout.location);
                        int screenY = blurConstraintLayout.location[1];
                        if (screenY != blurConstraintLayout.lastY) {
                            blurConstraintLayout.lastY = screenY;
                            blurConstraintLayout.blurBackground.setPositionY(screenY);
                        }
                    }
                    return;
                }
        }
    }
}
