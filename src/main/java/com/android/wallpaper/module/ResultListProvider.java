package com.android.wallpaper.module;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;

import r0.BaseWallpaperViewModel;
import r0.ColorsViewModel;
import r0.PreviewViewModel;
import r0.ThemedIconsViewModel;
import r0.WallpaperInfoPageViewModel;
import r0.WallpaperViewModel;

/**
 * Builds a list from the given activity, lifecycle owner, view models and bundle. Elements are
 * untyped, so callers cast them.
 */
public interface ResultListProvider {
  ArrayList buildResults(
		FragmentActivity activity,
		LifecycleOwner lifecycleOwner,
		WallpaperViewModel wallpaperViewModel,
		BaseWallpaperViewModel baseWallpaperViewModel,
		WallpaperInfoPageViewModel wallpaperInfoPageViewModel,
		ThemedIconsViewModel themedIconsViewModel, PreviewViewModel previewViewModel, 
		ColorsViewModel colorsViewModel,
		Bundle bundle);
}
