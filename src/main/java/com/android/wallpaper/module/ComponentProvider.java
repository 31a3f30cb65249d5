package com.android.wallpaper.module;

/**
 * Supplies the picker's components; LazyModuleFactory hands out one DefaultComponentProvider.
 */
public interface ComponentProvider {
}
