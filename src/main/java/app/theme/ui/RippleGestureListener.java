/*
 * Feeds gestures to a RippleView. Single taps are consumed by returning true, while a long press
 * animates the ripple with the press event and then sends a click event flagged true.
 */
package app.theme.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.welrovan.theme.store.RippleView;

public final class RippleGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final RippleView rippleView;

    public RippleGestureListener(RippleView rippleView) {
        this.rippleView = rippleView;
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent e) {
        return true;
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent e) {
        return true;
    }

    @Override
    public final void onLongPress(MotionEvent e) {
        super.onLongPress(e);
        rippleView.animateRipple(e);
        rippleView.sendClickEvent(true);
    }
}
