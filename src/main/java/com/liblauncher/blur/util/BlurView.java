/*
 * A plain view backed by a BlurDrawable from the shared wallpaper provider, registered with it
 * through follow together with a BlurScrollListener built for this view; the drawable must exist
 * before follow, since it is passed in.
 */
package com.liblauncher.blur.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import app.blur.BlurDrawable;
import app.blur.BlurScrollListener;
import app.blur.BlurWallpaperProvider;

/** A view whose background is the blurred wallpaper slice behind it. */
public class BlurView extends View {
    public final BlurDrawable blurDrawable;
    public final int[] location = new int[2];
    public float lastY = -1.0F;

    public BlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
        BlurWallpaperProvider provider = BlurWallpaperProvider.getInstance(context);
        // type 6 always shows the wallpaper, without rounded corners
        blurDrawable = new BlurDrawable(provider, 0.0F, 6);
        provider.follow(this, blurDrawable, new BlurScrollListener(0, this));
    }
}
