/*
 * Keeps a BlurConstraintLayout's blurred background lined up with the screen while views scroll.
 * On each scroll change in the view tree it reads the layout's on-screen Y and, if that value
 * moved, passes it to the blur drawable and redraws it.
 */
package app.blur;

import android.view.ViewTreeObserver;

import com.liblauncher.blur.util.BlurConstraintLayout;

public final class BlurConstraintScrollListener implements ViewTreeObserver.OnScrollChangedListener {
    public final BlurConstraintLayout layout;

    public BlurConstraintScrollListener(BlurConstraintLayout blurConstraintLayout) {
        this.layout = blurConstraintLayout;
    }

    @Override
    public final void onScrollChanged() {
        BlurConstraintLayout blurConstraintLayout = this.layout;
        if (blurConstraintLayout.blurDrawable != null) {
            blurConstraintLayout.getLocationOnScreen(blurConstraintLayout.location);
            int[] location = blurConstraintLayout.location;
            int screenY = location[1];
            // Comparing with lastY skips a redraw when a scroll elsewhere in the tree left this
            // layout where it was. lastY is updated first, so the next callback compares against
            // the new value.
            if (screenY != blurConstraintLayout.lastY) {
                blurConstraintLayout.lastY = screenY;
                BlurDrawable blurDrawable2 = blurConstraintLayout.blurDrawable;
                // the drawable shifts the blurred wallpaper by the view's screen position
                blurDrawable2.scrollY = (float) screenY;
                blurDrawable2.invalidateSelf();
            }
        }
    }
}
