package com.welrovan.os14.slidingmenu.lib;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.blur.BlurDrawable2;
import app.blur.BlurScrollListener;
import app.blur.BlurWallpaperProvider;

/** The sliding menu's panel on the blurred wallpaper slice behind it. */
public class BlurConstraintLayout extends ConstraintLayout {
    public BlurDrawable2 blurBackground;
    public final int[] location = new int[2];
    public int lastY = -1;
    private final BlurScrollListener scrollListener = new BlurScrollListener(1, this);

    public BlurConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // type 7: the wallpaper with a dark tint
        blurBackground = new BlurDrawable2(BlurWallpaperProvider.getInstance(context), 0.0F, 7);
        setBackground(blurBackground);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        blurBackground.provider.listeners.add(blurBackground);
        getViewTreeObserver().addOnScrollChangedListener(scrollListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        blurBackground.provider.listeners.remove(blurBackground);
        super.onDetachedFromWindow();
    }
}
