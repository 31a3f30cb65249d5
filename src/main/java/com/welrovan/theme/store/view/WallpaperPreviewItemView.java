package com.welrovan.theme.store.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.welrovan.os14.launcher.R;

/** One wallpaper preview page of the theme store, with its download progress bar. */
public class WallpaperPreviewItemView extends FrameLayout {
    private final Binding binding;

    public WallpaperPreviewItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.wallpaper_preview_item_view, this, true);
        binding = new Binding();
        binding.progressBar = findViewById(R.id.progress_bar);
    }

    public Binding getBinding() {
        return binding;
    }

    public static final class Binding {
        public ProgressBar progressBar;
    }
}
