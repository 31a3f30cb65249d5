/*
 * Shows one wallpaper preview. The constructor inflates wallpaper_preview_item into this frame and
 * keeps its binding. load hands the URL to Glide, which draws into the binding's image view and
 * reports to a WallpaperPreviewSetter built on this view.
 */
package com.welrovan.theme.store.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.bumptech.glide.Glide;
import com.welrovan.theme.R;

import app.theme.ui.WallpaperPreviewSetter;
import databinding.WallpaperPreviewItemBinding;

/** One wallpaper at full size, with a spinner until its image has loaded. */
public class WallpaperPreviewItemView extends FrameLayout {
    public boolean loaded;
    /** The loaded image, kept for setting it as wallpaper. */
    public volatile Bitmap bitmap;
    private final WallpaperPreviewItemBinding binding;

    public WallpaperPreviewItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing true attaches the layout to this view, so its views live under this frame and
        // the binding finds them there.
        binding = new WallpaperPreviewItemBinding(LayoutInflater.from(context).inflate(R.layout.wallpaper_preview_item, this, true));
    }

    public WallpaperPreviewItemBinding getBinding() {
        return binding;
    }

    /** Loads the image; WallpaperPreviewSetter ends the loading state. */
    public void load(String url) {
        Glide.with(this).load(url).listener(new WallpaperPreviewSetter(this)).into(binding.image);
    }
}
