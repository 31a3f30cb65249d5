/*
 * Builds a folder's preview as a LayerDrawable: a background layer plus one inset layer per icon,
 * placed by the subclass's place method. It runs the change bounce through
 * FolderOpenAnimatorListener in the subclass's mode, which keeps mAnimating set while the bounce
 * plays.
 */
package com.welrovan.os14.launcher;

import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;

import java.util.List;

/** How a folder icon previews its first apps; mAnimating while the icon bounces after a change. */
public abstract class FolderPreviewStyleProvider {

    public boolean mAnimating;

    /** The folder's background with the apps' icons (up to four) laid on it. */
    Drawable createPreview(View icon, List<Drawable> icons, int size) {
        // Layer 0 is the background, so n icons give min(4, n) + 1 layers; an empty list gives the
        // background alone.
        Drawable[] layers = new Drawable[Math.min(4, icons.size()) + 1];
        layers[0] = icon.getResources().getDrawable(R.drawable.folder_bg, null);
        for (int i = 1; i < layers.length; i++) {
            // Each layer gets a new mutated drawable from the icon's constant state, so the
            // layer's bounds leave the drawable other views use unchanged.
            layers[i] = icons.get(i - 1).getConstantState().newDrawable().mutate();
        }
        LayerDrawable preview = new LayerDrawable(layers);
        for (int i = 1; i < layers.length; i++) {
            int[] box = place(i - 1, size);
            // Right and bottom insets are size minus the offset minus the side. Grid example, size
            // 100, index 0: box {10, 10, 35} gives insets 10, 10, 55, 55.
            preview.setLayerInset(i, box[0], box[1], size - box[0] - box[2], size - box[1] - box[2]);
        }
        preview.setBounds(0, 0, size, size);
        return preview;
    }

    /** {left, top, side} of the index-th app's icon in a size-pixel preview. */
    abstract int[] place(int index, int size);

    /** This provider's FolderOpenAnimatorListener mode. */
    abstract int animationMode();

    /** A short bounce of the icon, telling listener when it starts and ends. */
    void animateChange(View icon, AnimatorListenerAdapter listener) {
        ObjectAnimator bounce = ObjectAnimator.ofPropertyValuesHolder(icon,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.15f, 1f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.15f, 1f));
        // The mode must match this subclass, since FolderOpenAnimatorListener casts owner to the
        // provider class for that mode.
        bounce.addListener(new FolderOpenAnimatorListener(animationMode(), this, listener));
        bounce.setDuration(300).start();
    }
}
