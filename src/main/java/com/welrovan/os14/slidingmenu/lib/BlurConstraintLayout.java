/*
 * Creates a constraint layout whose blurred-wallpaper drawable is built once from the context's
 * wallpaper provider. The drawable is then registered with that provider, together with a scroll
 * listener tied to this view, before any layout happens.
 */
package com.welrovan.os14.slidingmenu.lib;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.blur.BlurDrawable;
import app.blur.BlurScrollListener;
import app.blur.BlurWallpaperProvider;

/** The sliding menu's panel on the blurred wallpaper slice behind it. */
public class BlurConstraintLayout extends ConstraintLayout {
    public final BlurDrawable blurBackground;
    public final int[] location = new int[2];
    public int lastY = -1;

    public BlurConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        BlurWallpaperProvider provider = BlurWallpaperProvider.getInstance(context);
        // type 7: the wallpaper with a dark tint
        blurBackground = new BlurDrawable(provider, 0.0F, 7);
        provider.follow(this, blurBackground, new BlurScrollListener(1, this));
    }
}
