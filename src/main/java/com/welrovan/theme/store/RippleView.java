/*
 * Draws a translucent circle that grows from the last touch point until it covers the whole view,
 * then clears it and notifies completeListener. Every touch event goes to a GestureDetector whose
 * listener is given this view. When the detector reports an event, onTouchEvent starts the ripple
 * and performs a plain click at once, so the click does not wait for the animation. The x, y and
 * radius fields are shared between the animator callbacks and draw.
 */
package com.welrovan.theme.store;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import app.theme.ui.RippleCompleteListener;
import app.theme.ui.RippleGestureListener;

/** A frame that plays a ripple from the touch point on a tap or long press, then clicks. */
public class RippleView extends FrameLayout {
    public RippleCompleteListener completeListener;
    private final GestureDetector gestureDetector;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float x, y, radius;

    public RippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A FrameLayout, like other ViewGroups, is marked as not drawing by default, and the
        // circle added in draw might never show without this.
        setWillNotDraw(false);
        paint.setColor(0x33000000);
        gestureDetector = new GestureDetector(context, new RippleGestureListener(this));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A tap plays the ripple and clicks; a long press is handled by the gesture listener.
        if (gestureDetector.onTouchEvent(event)) {
            animateRipple(event);
            sendClickEvent(false);
        }
        // Consuming every event, including the first down, keeps the rest of the gesture coming to
        // this view, so the detector sees a tap's up as well.
        return true;
    }

    public void animateRipple(MotionEvent event) {
        x = event.getX();
        y = event.getY();
        // The end radius is the view's diagonal, so a ripple that starts at any point inside
        // reaches every corner; for example, a 300 by 400 view grows to 500.
        ValueAnimator animator = ValueAnimator.ofFloat(0, (float) Math.hypot(getWidth(), getHeight()));
        animator.setDuration(300);
        animator.addUpdateListener(a -> {
            radius = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Setting the radius to zero makes draw skip the circle, so the ripple disappears
                // when the animation ends.
                radius = 0;
                invalidate();
                if (completeListener != null) {
                    completeListener.onComplete(RippleView.this);
                }
            }
        });
        animator.start();
    }

    public void sendClickEvent(boolean longClick) {
        if (longClick) {
            performLongClick();
        } else {
            performClick();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (radius > 0) {
            canvas.drawCircle(x, y, radius, paint);
        }
    }
}
