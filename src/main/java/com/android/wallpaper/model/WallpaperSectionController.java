/*
 * Runs the wallpaper section of the customization screen. createView builds the preview and fills
 * it with the chosen asset or, when none is chosen and the built-in wallpaper is on the home
 * screen, with a background decode of that wallpaper; it also hosts the launcher preview on the
 * workspace surface. Colours of what is shown come back through setColors, which stores them and
 * makes the colour section reload, and getColors hands them out. onOffsetChanged fades the preview
 * as the app bar collapses, and release stops the fade and lets go of the preview and the surface.
 */
package com.android.wallpaper.model;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;

import com.android.wallpaper.picker.SectionView;
import com.android.wallpaper.picker.WallpaperSectionView;
import com.android.wallpaper.util.WallpaperColorWrap;
import com.google.android.material.appbar.AppBarLayout;

import app.iconedit.WallpaperAsset;
import sections.ViewModelStoreModel;

/** The wallpaper section of the customization screen: a preview of the current wallpaper. */
public class WallpaperSectionController implements ViewModelStoreModel, AppBarLayout.OnOffsetChangedListener,
        iconedit.WallpaperColorsPreview, callbacks.BitmapCallback {
    /**
     * When set before createView, this asset is shown and its colours are loaded. When null,
     * createView falls back to checking the system wallpaper.
     */
    public WallpaperAsset wallpaperInfo;
    /**
     * Set by createView and cleared by release. onBitmapLoaded and onOffsetChanged do nothing
     * while it is null.
     */
    public ImageView previewView;

    /** Shows the wallpaper in the preview, cropped to the screen's shape and blurred (CenterCropBlur). */
    public void showWallpaper(WallpaperAsset wallpaper, ImageView view) {
        // The view must belong to an Activity; any other context throws ClassCastException here.
        android.app.Activity activity = (android.app.Activity) view.getContext();
        wallpaper.loadInto(activity, view, util.ImageUtils.getColorAttr(activity, android.R.attr.colorBackground),
                new app.iconedit.CenterCropBlur(activity, false));
        // The shown wallpaper fades in; a newer one cancels the running fade (AnimatorCallback 1
        // lets it go when it ends or is cancelled).
        if (previewAnimator != null) {
            previewAnimator.cancel();
        }
        // The fade ends at the view's current alpha, not at 1. A preview already dimmed to 0.5 by
        // a half-collapsed app bar fades from 0 to 0.5 and keeps that dimming.
        previewAnimator = android.animation.ObjectAnimator.ofFloat(view, android.view.View.ALPHA, 0f, view.getAlpha())
                .setDuration(activity.getResources().getInteger(android.R.integer.config_mediumAnimTime));
        previewAnimator.addListener(new app.theme.ui.AnimatorCallback(this, 1));
        previewAnimator.start();
    }
    /**
     * The hosting fragment. createView reads its toolbar as a BaseSettingsFragment and setColors
     * reads its colour section as an IconSettingsFragment, so it must be castable to both.
     */
    public final Object navigator;

    public WallpaperSectionController(Object navigator) {
        this.navigator = navigator;
    }

    /** Colours of the previewed wallpaper; null until known. */
    public WallpaperColorWrap previewColors;
    /** The section state the page was created with; copied to the recommend section. */
    public Bundle sectionState;
    /** The running preview animation; cleared when it ends or is cancelled. */
    public android.animation.Animator previewAnimator;

    public WallpaperSectionController(Object navigator, Bundle savedState) {
        this(navigator);
        this.sectionState = savedState;
    }

    @Override
    public SectionView createView(Context context) {
        // Each call builds a new view and rebinds previewView and workspaceSurface to it,
        // replacing any earlier ones.
        WallpaperSectionView view = new WallpaperSectionView(context, null);
        previewView = view.preview;
        // The colours start as WallpaperColorWrap.homeColors and stay so until setColors replaces
        // them.
        previewColors = WallpaperColorWrap.homeColors;
        // The page's title sits over the preview; once the previewed colours are known, its
        // colour follows them.
        uiState.current = ((app.iconedit.BaseSettingsFragment) navigator).toolbar;
        // A tap on the preview opens the wallpaper page (DispatchingClickListener 9).
        view.setOnClickListener(new app.ui.actions.DispatchingClickListener(this, 9));
        // The launcher preview over the wallpaper, once the workspace surface is there.
        workspaceSurface = new app.iconedit.LiveEffectSurface(view.workspace, context);
        // The surface object is registered as a SurfaceHolder callback, so it hears when the
        // workspace surface is created, changed or destroyed.
        view.workspace.getHolder().addCallback(workspaceSurface);
        if (wallpaperInfo != null) {
            // The call is posted rather than made directly, so the load and fade start only after
            // createView has returned the view to its caller.
            view.post(() -> showWallpaper(wallpaperInfo, previewView));
            // The chosen wallpaper's colours come back through SelectorCallback 12.
            com.android.wallpaper.module.IconModel.load((android.app.Activity) context, wallpaperInfo,
                    new androidx.window.embedding.SelectorCallback(this, 12));
        } else {
            android.app.WallpaperManager manager = android.app.WallpaperManager.getInstance(context);
            // If a live wallpaper is set, or the system wallpaper id is above 0, no decode starts
            // and createView loads nothing into the preview.
            if (manager.getWallpaperInfo() == null && manager.getWallpaperId(android.app.WallpaperManager.FLAG_SYSTEM) <= 0) {
                // Nothing chosen and the home screen shows the system's built-in wallpaper: the
                // part of it the screen covers is decoded off the main thread (DispatchTask 2) and
                // comes back through SelectorCallback 12.
                wallpaperhelper.WallpaperRegionHelper region = new wallpaperhelper.WallpaperRegionHelper(context);
                android.graphics.Point size = region.getScreenSize();
                // The region asked for is the whole screen, for example (0, 0, 1080, 2400) on a
                // 1080x2400 screen. The decode runs on a new thread, so createView returns at
                // once.
                new Thread(new app.launcher.callbacks.DispatchTask(region, new android.graphics.Rect(0, 0, size.x, size.y),
                        2, new androidx.window.embedding.SelectorCallback(this, 12))).start();
            }
        }
        return view;
    }

    /**
     * The built-in wallpaper's part for the screen, shown in the preview on the main thread; its
     * colours are handed on as a chosen wallpaper's are (SelectorCallback 12).
     */
    @Override
    public void onBitmapLoaded(android.graphics.Bitmap bitmap) {
        // previewView is read once into a local, so a release that clears the field meanwhile
        // cannot make the posted code hit null. A null here drops the bitmap.
        ImageView view = previewView;
        if (view != null) {
            // Colours are taken from the bitmap before posting, on whichever thread delivered it.
            // Only the image update and the colour hand-off run on the main thread.
            WallpaperColorWrap colors = new WallpaperColorWrap(android.app.WallpaperColors.fromBitmap(bitmap));
            view.post(() -> {
                view.setImageBitmap(bitmap);
                new androidx.window.embedding.SelectorCallback(this, 12).onColorsLoaded(colors);
            });
        }
    }

    /**
     * Shared with the page through getUiState; createView points its current at the navigator's
     * toolbar.
     */
    public final iconedit.PreviewUiState uiState = new iconedit.PreviewUiState();
    /** The launcher preview's host; let go with the section. */
    public app.iconedit.LiveEffectSurface workspaceSurface;

    @Override
    public WallpaperColorWrap getColors() {
        return previewColors;
    }

    /** The previewed wallpaper's colours; the colour section reloads its wallpaper colours from them. */
    @Override
    public void setColors(WallpaperColorWrap colors) {
        previewColors = colors;
        // navigator must be an IconSettingsFragment. A null colorOptions only skips the reload;
        // the colours are still stored.
        com.android.customization.model.color.ColorSectionController colorSection = ((app.iconedit.IconSettingsFragment) navigator).colorOptions;
        if (colorSection != null) {
            colorSection.reload(colors);
        }
    }

    @Override
    public iconedit.PreviewUiState getUiState() {
        return uiState;
    }

    /** The preview fades out as the app bar collapses. */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        int range = appBarLayout.getTotalScrollRange();
        // A range of 0 is skipped, since 0 / 0f would set the alpha to NaN.
        if (previewView != null && range > 0) {
            // Alpha falls linearly with the offset. With a range of 400, an offset of -100 gives
            // 0.75 and -400 gives 0.
            previewView.setAlpha(1f - Math.abs(verticalOffset) / (float) range);
        }
    }

    @Override
    public void release() {
        // Stops a running fade, so it no longer changes a preview the section has let go of.
        if (previewAnimator != null) {
            previewAnimator.cancel();
        }
        // Once previewView is null, later onBitmapLoaded results and app-bar offsets are ignored.
        previewView = null;
        if (workspaceSurface != null) {
            // workspaceSurface is nulled after this block, so a second release skips it. That
            // matters because unregisterReceiver throws IllegalArgumentException for a receiver
            // that is not registered.
            workspaceSurface.sendReply();
            workspaceSurface.surfaceView.getContext().unregisterReceiver(workspaceSurface.receiver);
            workspaceSurface = null;
        }
    }
}
