/*
 * Holds a home-screen widget's id with its grid position and size, which default to one cell by
 * one cell.
 */
package com.welrovan.os14.launcher;

/** A widget on the home screen. */
public class LauncherAppWidgetInfo extends ItemInfo {

    public int appWidgetId;
    public int cellX;
    public int cellY;
    public int spanX = 1;
    public int spanY = 1;

    public LauncherAppWidgetInfo(int appWidgetId) {
        this.appWidgetId = appWidgetId;
    }
}
