package com.welrovan.os14.launcher.blur;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

/** A card background showing the blurred wallpaper with rounded corners. */
public class BlurView extends View {
    public BlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void createBlurDrawable(Bitmap blurredWallpaper, int radius) {
        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(getResources(), blurredWallpaper);
        drawable.setCornerRadius(radius);
        setBackground(drawable);
    }
}
