/*
 * Exposes a TransformSetImageView's progress as an animatable Float property. It reads the field
 * directly and writes through setProgress, so ObjectAnimator updates go through the view's setter.
 */
package app.theme.ui;

import android.util.Property;

import com.welrovan.theme.store.TransformSetImageView;

public final class ProgressProperty extends Property<TransformSetImageView, Float> {

    public ProgressProperty() {
        super(Float.class, "progress");
    }

    @Override
    public final Float get(TransformSetImageView imageView) {
        return imageView.progress;
    }

    @Override
    public final void set(TransformSetImageView imageView, Float progress) {
        imageView.setProgress(progress);
    }
}
