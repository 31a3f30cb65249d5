/*
 * Shows one bitmap as the view's background, clipped to rounded corners. createBlurDrawable builds
 * a new RoundedBitmapDrawable only when the bitmap object or the radius changes, and the view's
 * height comes from its content, not from the bitmap.
 */
package com.welrovan.os14.launcher.blur;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

/** A card background showing the blurred wallpaper with rounded corners. */
public class BlurView extends View {
    private Bitmap source;
    /**
     * Starts at -1 so the first real call builds a drawable; the value goes to setCornerRadius in
     * pixels.
     */
    private int radius = -1;

    public BlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Made again only for another picture or radius, so a redraw does not ask for the next one. */
    public void createBlurDrawable(Bitmap blurredWallpaper, int radius) {
        // The bitmap is compared by identity, so an equal copy in a new object still rebuilds the
        // drawable.
        if (blurredWallpaper == source && radius == this.radius) {
            return;
        }
        source = blurredWallpaper;
        this.radius = radius;
        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(getResources(), blurredWallpaper);
        drawable.setCornerRadius(radius);
        setBackground(drawable);
    }

    /** The card's text sets its height; the picture, whatever its size, only fills it. */
    @Override
    protected int getSuggestedMinimumHeight() {
        return 0;
    }
}
