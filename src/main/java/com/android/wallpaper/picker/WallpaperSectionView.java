/*
 * Builds the preview card in code as a FrameLayout stacking three children: a centre-cropped
 * ImageView, a transparent SurfaceView of the same size, and a hidden progress bar centred on top.
 * The card fills this view. Each resize records the view's height in a static field that other
 * code can read without holding the view.
 */
package com.android.wallpaper.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The wallpaper preview card at the top of the customization page; the launcher preview shows over
 * it on the workspace surface (LiveEffectSurface), with a progress bar while it loads.
 */
public class WallpaperSectionView extends SectionView {
    /** Height of the last laid-out preview card, in pixels. */
    public static int previewHeight;
    public final ImageView preview;
    public final android.view.SurfaceView workspace;

    public WallpaperSectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        preview = new ImageView(context);
        preview.setScaleType(ImageView.ScaleType.CENTER_CROP);
        android.widget.FrameLayout card = new android.widget.FrameLayout(context);
        card.addView(preview, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        workspace = new android.view.SurfaceView(context);
        // Nothing is drawn into the surface itself: it stays see-through over the wallpaper.
        workspace.getHolder().setFormat(android.graphics.PixelFormat.TRANSPARENT);
        // Added after the image, so the surface lies above it in the card.
        card.addView(workspace, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        androidx.core.widget.ContentLoadingProgressBar progress = new androidx.core.widget.ContentLoadingProgressBar(context);
        // No field keeps the progress bar, so this id is how it is found; it starts GONE until
        // shown.
        progress.setId(com.welrovan.os14.R.id.nested_loading_progress);
        progress.setVisibility(GONE);
        card.addView(progress, new android.widget.FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
        addView(card, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Static and shared by every instance, so the last view resized wins. It stays 0 until the
        // first layout.
        previewHeight = h;
    }
}
