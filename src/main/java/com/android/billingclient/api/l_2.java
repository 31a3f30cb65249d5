package com.android.billingclient.api;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.android.wallpaper.module.ResultListProvider;

import java.util.ArrayList;

import r0.BaseWallpaperViewModel;
import r0.ColorsViewModel;
import r0.PreviewViewModel;
import r0.ThemedIconsViewModel;
import r0.WallpaperInfoPageViewModel;
import r0.WallpaperViewModel;

/**
 * The module factory's section list builder.
 */
public final class l_2 implements ResultListProvider {
    @Override
    public ArrayList buildResults(FragmentActivity activity, LifecycleOwner lifecycleOwner,
            WallpaperViewModel wallpaperViewModel, BaseWallpaperViewModel baseWallpaperViewModel,
            WallpaperInfoPageViewModel wallpaperInfoPageViewModel, ThemedIconsViewModel themedIconsViewModel,
            PreviewViewModel previewViewModel, ColorsViewModel colorsViewModel, Bundle bundle) {
        // One entry per view model the screen was given, in screen order.
        ArrayList sections = new ArrayList();
        Object[] models = {wallpaperViewModel, baseWallpaperViewModel, wallpaperInfoPageViewModel,
                themedIconsViewModel, previewViewModel, colorsViewModel};
        for (Object model : models) {
            if (model != null) {
                sections.add(model);
            }
        }
        return sections;
    }
}
