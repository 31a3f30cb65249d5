/*
 * Uses MATRIX scaling: the image is scaled to fill the view's height and moved horizontally by
 * progress times minTranslateX. fit recomputes the scale and the pan limit whenever the drawable
 * or the size changes, then reapplies the stored progress. setProgress, which the PROGRESS
 * property can also drive for animation, changes only the horizontal translation. All touches go
 * to a GestureDetector with ImageFlingGestureListener.
 */
package com.welrovan.theme.store;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Property;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

import app.theme.ui.ImageFlingGestureListener;
import app.theme.ui.ProgressProperty;
import android.animation.Animator;

/**
 * Shows a wallpaper at screen height, wider than the view, and pans it: progress 0 shows the left
 * edge, 1 the right edge (translateX at minTranslateX).
 */
public class TransformSetImageView extends ImageView {
    public static final Property<TransformSetImageView, Float> PROGRESS = new ProgressProperty();
    public float progress;
    public ObjectAnimator animator;
    public final Matrix matrix = new Matrix();
    public float minTranslateX;
    private final GestureDetector detector;

    public TransformSetImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        detector = new GestureDetector(context, new ImageFlingGestureListener(this));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        detector.onTouchEvent(event);
        return true;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fit(getWidth(), getHeight());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit(w, h);
    }

    /** Scales the image to the view's height and pans it to the current progress. */
    private void fit(int w, int h) {
        Drawable d = getDrawable();
        // matrix can still be null here because ImageView's constructor may call setImageDrawable
        // before this class's field initializers run. A missing drawable or zero height also skips
        // the fit, and onSizeChanged fits the image later.
        if (matrix == null || d == null || d.getIntrinsicHeight() <= 0 || h == 0) return;
        float scale = (float) h / d.getIntrinsicHeight();
        // Example: a 1000 by 500 image in a 400 by 1000 view scales by 2 to 2000 px wide, so
        // minTranslateX is 400 - 2000 = -1600. An image narrower than the view gives 0 and never
        // pans.
        minTranslateX = Math.min(0, w - d.getIntrinsicWidth() * scale);
        matrix.setScale(scale, scale);
        setProgress(progress);
    }

    public void setProgress(float progress) {
        this.progress = progress;
        float[] values = new float[9];
        matrix.getValues(values);
        // Moves by the difference between the target and the current x, so the result is absolute:
        // in the example, progress 0.5 always lands at -800.
        matrix.postTranslate(progress * minTranslateX - values[Matrix.MTRANS_X], 0);
        setImageMatrix(matrix);
        invalidate();
    }
}
