/*
 * Drives a TransformSetImageView's horizontal transition from touch gestures. A fast leftward or
 * rightward fling animates the view's progress property over 400 ms with deceleration and replaces
 * any animator already running. A rightward fling scales progress toward 0, while a leftward fling
 * computes its target through MathStringUtils.diffMultiplyAdd. A scroll pans the image matrix
 * horizontally within bounds, and double taps are consumed with no action.
 */
package app.theme.ui;

import android.animation.ObjectAnimator;
import android.graphics.Matrix;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;

import app.notification.AnimatorEndListener;

import com.welrovan.theme.store.TransformSetImageView;

import app.compat.MathStringUtils;

public final class ImageFlingGestureListener extends GestureDetector.SimpleOnGestureListener {
    /**
     * These swipe thresholds are fixed in the constructor: at least 40 px of horizontal travel and
     * a horizontal speed above 2000 px/s.
     */
    public final int minDistance;
    public final int minVelocity;
    public final TransformSetImageView imageView;

    public ImageFlingGestureListener(TransformSetImageView imageView) {
        this.imageView = imageView;

        this.minDistance = 40;
        this.minVelocity = 2000;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent e) {
        return true;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // e1 is the down event, so a start x that exceeds the end x by more than 40 means the
        // finger moved left.
        if (e1.getX() - e2.getX() > this.minDistance && Math.abs(velocityX) > this.minVelocity) {
            // The ratio grows with speed and is capped at 1: 3000 px/s gives 3000 / 2000 / 2 =
            // 0.75, and 4000 px/s or more gives 1.
            float ratio = Math.min(1.0F, Math.abs(velocityX) / this.minVelocity / 2.0F);
            float startValue = this.imageView.progress;
            float endValue = MathStringUtils.diffMultiplyAdd(1.0F, startValue, ratio, startValue);
            ObjectAnimator animator = ObjectAnimator.ofFloat(this.imageView, TransformSetImageView.PROGRESS, new float[]{startValue, endValue});
            animator.setDuration(400L);
            animator.setInterpolator(new DecelerateInterpolator());
            // The previous animator is canceled before it is replaced, so the old one stops
            // driving progress.
            if (this.imageView.animator != null) {
                this.imageView.animator.cancel();
            }

            this.imageView.animator = animator;
            this.imageView.animator.addListener(new AnimatorEndListener(this.imageView, 4));
            this.imageView.animator.start();
        } else if (e2.getX() - e1.getX() > this.minDistance && Math.abs(velocityX) > this.minVelocity) {
            float ratio = Math.min(1.0F, Math.abs(velocityX) / this.minVelocity / 2.0F);
            float startValue = this.imageView.progress;
            // Progress is scaled down toward 0: progress 0.8 with ratio 0.75 ends at 0.8 - 0.6 =
            // 0.2, and ratio 1 ends at exactly 0.
            float endValue = startValue - ratio * startValue;
            ObjectAnimator animator = ObjectAnimator.ofFloat(this.imageView, TransformSetImageView.PROGRESS, new float[]{startValue, endValue});
            animator.setDuration(400L);
            animator.setInterpolator(new DecelerateInterpolator());
            if (this.imageView.animator != null) {
                this.imageView.animator.cancel();
            }

            this.imageView.animator = animator;
            this.imageView.animator.addListener(new AnimatorEndListener(this.imageView, 4));
            this.imageView.animator.start();
        }

        // Returns the parent's result rather than true, whether or not an animation started.
        return super.onFling(e1, e2, velocityX, velocityY);
    }

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        float[] f = new float[9];
        this.imageView.matrix.getValues(f);
        Log.e("TransformSetImageView", "onScroll: tanslateX = " + f[Matrix.MTRANS_X]);
        Log.e("TransformSetImageView", "onScroll: tanslateY = " + f[Matrix.MTRANS_Y]);
        // The new x translation must stay between minTranslateX and 0, so panning stops at either
        // edge. A move that would cross an edge is dropped whole rather than clamped, and vertical
        // distance is ignored.
        if (f[Matrix.MTRANS_X] + (-distanceX) <= 0.0F && f[Matrix.MTRANS_X] + (-distanceX) >= this.imageView.minTranslateX) {
            this.imageView.matrix.postTranslate(-distanceX, 0.0F);
        }

        // The matrix is reapplied and redrawn on every scroll, even when no translation was added.
        this.imageView.setImageMatrix(this.imageView.matrix);
        this.imageView.invalidate();
        return true;
    }
}
