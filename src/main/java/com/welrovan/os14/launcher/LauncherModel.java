package com.welrovan.os14.launcher;

/** The launcher's data: the icon cache its views draw from. */
public class LauncherModel {
    public final IconCache mIconCache;

    public LauncherModel(IconCache iconCache) {
        mIconCache = iconCache;
    }
}
