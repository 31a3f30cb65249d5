package com.android.wallpaper.module;

/**
 * Slot type of LazyModuleFactory.holder.
 */
public final class ModuleHolder {
}
