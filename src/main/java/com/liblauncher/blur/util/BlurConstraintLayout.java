/*
 * A constraint layout whose background is a BlurDrawable fed by the shared wallpaper provider. The
 * constructor registers the view, its drawable and a BlurConstraintScrollListener with the
 * provider through follow in one call.
 */
package com.liblauncher.blur.util;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.blur.BlurConstraintScrollListener;
import app.blur.BlurDrawable;
import app.blur.BlurWallpaperProvider;

/** A panel on the blurred wallpaper slice behind it, with rounded corners. */
public class BlurConstraintLayout extends ConstraintLayout {
    public final BlurDrawable blurDrawable;
    public final int[] location = new int[2];
    public int lastY = -1;

    public BlurConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        BlurWallpaperProvider provider = BlurWallpaperProvider.getInstance(context);
        // type 7: the wallpaper with a dark tint, corners rounded by 16dp
        blurDrawable = new BlurDrawable(provider, 16 * getResources().getDisplayMetrics().density, 7);
        provider.follow(this, blurDrawable, new BlurConstraintScrollListener(this));
    }
}
