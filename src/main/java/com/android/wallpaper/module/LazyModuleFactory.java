/*
 * Builds the module's shared services lazily: each getter creates its object on the first call,
 * stores it in a field and returns that same object afterwards, so one factory instance holds one
 * of each. Constructors that take a context get the application context, so cached objects are not
 * bound to whichever activity asked first; getSharedPrefsCache instead hands the caller's context
 * to SharedPrefsCache.getInstance. Most getters are synchronized on the factory, so concurrent
 * first calls build a single object; getResultListProvider and getBitmapCache are not. The class
 * is abstract and leaves the other ModuleFactory methods to subclasses.
 */
package com.android.wallpaper.module;

import android.content.Context;
import android.os.Bundle;

import app.ui.actions.BitmapHolder;

public abstract class LazyModuleFactory implements ModuleFactory {
  public com.android.billingclient.api.SectionListProvider resultListProvider;
  public com.android.billingclient.api.WallpaperPreferences wallpaperPreferences;
  public ColorDbHolder colorDbHolder;
  public ColorDbHolder colorDbHolder2;
  public SharedPrefsCache sharedPrefsCache;
  public BitmapCache bitmapCache;
  public IconModel iconModel;
  public FileModel fileModel;
  public LauncherModel2 launcherModel;
  public ThemeModel themeModel;
  public WallpaperStore wallpaperStore;
  public DefaultComponentProvider componentProvider;
  public BitmapHolder bitmapHolder;
  public ModuleHolder holder;
  public BitmapCache bitmapCache2;
  public BitmapCache bitmapCache3;
  
  @Override 
  public ResultListProvider getResultListProvider() {
    if (this.resultListProvider == null) {
      this.resultListProvider = new com.android.billingclient.api.SectionListProvider();
    }
		
    return this.resultListProvider;
  }
  
  @Override 
  public synchronized com.android.billingclient.api.WallpaperPreferences getWallpaperPreferences(Context context) {
    if (this.wallpaperPreferences == null) {
      this.wallpaperPreferences = new com.android.billingclient.api.WallpaperPreferences(context.getApplicationContext());
    }
		
    return this.wallpaperPreferences;
  }
  
  public final synchronized ColorDbHolder getColorDbHolder(Context context) {
    if (this.colorDbHolder == null) {
      this.colorDbHolder = new ColorDbHolder(context.getApplicationContext(), 2);
		}
		
		return this.colorDbHolder;
	}
	
  public final synchronized FileModel getFileModel(Context context) {
    if (this.fileModel == null) {
      this.fileModel = new FileModel(context.getApplicationContext());
    }
		
    return this.fileModel;
  }
	
  public final synchronized IconModel getIconModel(Context context) {
    if (this.iconModel == null) {
      this.iconModel = new IconModel(context.getApplicationContext());
    }
		
    return this.iconModel;
  }
	
  public final synchronized LauncherModel2 getLauncherModel(Context context) {
		if (this.launcherModel == null) {
      this.launcherModel = new LauncherModel2(context.getApplicationContext());
    }
		
		return this.launcherModel;
	}
	
  /**
   * Unlike the other getters, the caller's own context goes to SharedPrefsCache.getInstance, and
   * the field caches whatever that returns, so later calls skip getInstance entirely.
   */
  public final synchronized SharedPrefsCache getSharedPrefsCache(Context context) {
		if (this.sharedPrefsCache == null) {
      this.sharedPrefsCache = SharedPrefsCache.getInstance(context);
    }

    return this.sharedPrefsCache;
  }

  public final BitmapCache getBitmapCache() {
    if (this.bitmapCache == null) {
      this.bitmapCache = new BitmapCache(3);
    }

    return this.bitmapCache;
  }

  public final synchronized WallpaperStore getWallpaperStore(Context context) {
    if (this.wallpaperStore == null) {
      this.wallpaperStore = new WallpaperStore(context.getApplicationContext());
    }

    return this.wallpaperStore;
  }

  public final synchronized ThemeModel getThemeModel(Context context) {
    if (this.themeModel == null) {
      this.themeModel = new ThemeModel(context.getApplicationContext());
    }

    return this.themeModel;
  }

  public final synchronized ComponentProvider getComponentProvider() {
    if (this.componentProvider == null) {
      this.componentProvider = new DefaultComponentProvider();
    }

    return this.componentProvider;
  }
  

  /**
   * Not a lazy getter: each call builds a new CategoryFragment. The collection id travels in the
   * arguments Bundle under "category_collection_id", which the framework keeps when it re-creates
   * the fragment.
   */
  public final synchronized CategoryFragment createCategoryFragment(String collectionId) {
    Bundle args = new Bundle();
    args.putString("category_collection_id", collectionId);
		
    CategoryFragment fragment = new CategoryFragment();
		fragment.setArguments(args);
		
    return fragment;
  }
}
