/*
 * Declares the calls the app uses to obtain its shared services (preferences, an advertising-id
 * client, a wallpaper fetcher, a result list provider) and a new wallpaper picker fragment;
 * PrimeHelper holds the installed instance.
 */
package com.android.wallpaper.module;

import android.content.Context;

import com.android.wallpaper.model.WallpaperInfo;
import app.iconedit.LiveWallpaperPageFragment;

public interface ModuleFactory {
  LiveWallpaperPageFragment createWallpaperPickerFragment(WallpaperInfo destWallpaper, int fragmentId, boolean pictureReasonHint, boolean fromScroller, boolean fromCat);
  ResultListProvider getResultListProvider();
  com.android.billingclient.api.WallpaperPreferences getWallpaperPreferences(Context context);
  AdsIdentifierClient getAdsIdentifierClient(Context context);
  WallpaperFetcher getWallpaperFetcher(Context context);
}
