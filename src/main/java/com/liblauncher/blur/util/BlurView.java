package com.liblauncher.blur.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import app.blur.BlurDrawable2;
import app.blur.BlurScrollListener;
import app.blur.BlurWallpaperProvider;

/** A view whose background is the blurred wallpaper slice behind it. */
public class BlurView extends View {
    public BlurDrawable2 blurDrawable;
    public final int[] location = new int[2];
    public float lastY = -1.0F;
    private final BlurScrollListener scrollListener = new BlurScrollListener(0, this);

    public BlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // type 6 always shows the wallpaper, without rounded corners
        blurDrawable = new BlurDrawable2(BlurWallpaperProvider.getInstance(context), 0.0F, 6);
        setBackground(blurDrawable);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        blurDrawable.provider.listeners.add(blurDrawable);
        getViewTreeObserver().addOnScrollChangedListener(scrollListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        blurDrawable.provider.listeners.remove(blurDrawable);
        super.onDetachedFromWindow();
    }
}
