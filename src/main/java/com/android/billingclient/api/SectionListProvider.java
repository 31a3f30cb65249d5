/*
 * Builds, on each call, a new list of customization section controllers from the given activity,
 * lifecycle owner, view models, fragment host and bundle. It also serves as the callback for
 * applying an icon shape.
 */
package com.android.billingclient.api;

import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.android.wallpaper.model.WallpaperSectionController;
import com.android.wallpaper.module.ResultListProvider;

import java.util.ArrayList;

import com.android.customization.model.color.ApplyCallback;
import sections.KeyguardSectionViewModel;
import sections.ScreenSectionViewModel;
import sections.SectionActivityCallbacks;
import sections.SectionActivityHost;
import sections.SectionFragmentHost;
import sections.SystemSectionViewModel;
import sections.WallpaperRecommendState;

/**
 * The module factory's section list builder; also the result of applying an icon shape.
 */
public final class SectionListProvider implements ResultListProvider, ApplyCallback {
    @Override
    public ArrayList buildResults(FragmentActivity activity, LifecycleOwner lifecycleOwner,
            KeyguardSectionViewModel keyguardSectionViewModel, ScreenSectionViewModel screenSectionViewModel,
            SystemSectionViewModel systemSectionViewModel, SectionActivityHost activityHost,
            SectionActivityCallbacks activityCallbacks, SectionFragmentHost fragmentHost, Bundle bundle) {
        // The sections in screen order: the wallpaper preview, the theme colours, the icon
        // shape, colour and style, the app grid, then the recommended wallpapers.
        ArrayList sections = new ArrayList();
        // The wallpaper section gets the screen view model's wallpaper before it is added, so it
        // starts with that wallpaper's info.
        WallpaperSectionController wallpaperSection = new WallpaperSectionController(fragmentHost, bundle);
        wallpaperSection.wallpaperInfo = screenSectionViewModel.wallpaper;
        sections.add(wallpaperSection);
        sections.add(new com.android.customization.model.color.ColorSectionController(activity));
        sections.add(new iconshape.IconShapePresenter(activity));
        // Only the icon colour section also takes the system view model and the lifecycle owner.
        sections.add(new iconcolor.IconColorPresenter(activity, systemSectionViewModel, lifecycleOwner));
        sections.add(new iconstyle.IconStylePresenter(activity));
        sections.add(new grid.GridSectionController(fragmentHost));
        // Dark mode, built with the owner's lifecycle, sits between the app grid and the
        // recommended wallpapers.
        sections.add(new com.android.customization.model.mode.DarkModeSectionController(activity, lifecycleOwner.getLifecycle()));
        // The recommended wallpapers come last and read the same screen view model as the preview.
        sections.add(new WallpaperRecommendState(screenSectionViewModel));
        return sections;
    }

    @Override
    public void onSuccess() {
        // nothing further: the launcher reads the stored shape
    }

    @Override
    public void onFailure() {
        // A failure is only logged; no retry or user message is made here.
        Log.w("SectionListProvider", "icon shape not applied");
    }
}
