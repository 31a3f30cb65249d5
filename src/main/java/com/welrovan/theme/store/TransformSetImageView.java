package com.welrovan.theme.store;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Property;
import android.widget.ImageView;

import app.theme.ui.ProgressProperty;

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

    public TransformSetImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Drawable d = getDrawable();
        if (d == null || d.getIntrinsicHeight() <= 0) return;
        float scale = (float) h / d.getIntrinsicHeight();
        minTranslateX = Math.min(0, w - d.getIntrinsicWidth() * scale);
        matrix.setScale(scale, scale);
        setProgress(progress);
    }

    public void setProgress(float progress) {
        this.progress = progress;
        float[] values = new float[9];
        matrix.getValues(values);
        matrix.postTranslate(progress * minTranslateX - values[Matrix.MTRANS_X], 0);
        setImageMatrix(matrix);
        invalidate();
    }
}
