/*
 * Reacts on the main thread to the broadcasts the launcher registers it for, and tells them apart
 * by action. The custom-sort test matches any action that ends in .customSort, so it is checked
 * first. Everything that is neither that nor a wallpaper change falls to the package-change
 * branch, which queues its work instead of doing it here.
 */
package com.welrovan.os14.launcher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.launcher.actions.DispatchingRunnable;
import com.welrovan.os14.draggablegridviewpager.DraggableGridViewPagerTestActivity;

/**
 * The launcher's receiver: an app installed, removed or changed has its icon loaded again and lays the apps out again (through
 * DispatchingRunnable's bindAppsAdded branch); the customSort broadcast, sent when the custom sort
 * is picked again in all apps, opens the drawer sort screen; a new wallpaper is told to the widgets on the pages.
 */
final class LauncherReceiver extends BroadcastReceiver {

    private final Launcher mLauncher;

    LauncherReceiver(Launcher launcher) {
        mLauncher = launcher;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // getAction() must not be null here, or endsWith throws before any branch runs.
        if (intent.getAction().endsWith(".customSort")) {
            mLauncher.startActivityForResult(new Intent(mLauncher, DraggableGridViewPagerTestActivity.class),
                    Launcher.REQUEST_CUSTOM_SORT);
        } else if (Intent.ACTION_WALLPAPER_CHANGED.equals(intent.getAction())) {
            // Only views that are LauncherKKWidgetHostView instances get the notice. Every other
            // item view is passed over.
            mLauncher.mWorkspace.mapOverItems(false, (info, view, parent) -> {
                if (view instanceof LauncherKKWidgetHostView) {
                    ((LauncherKKWidgetHostView) view).onWallpaperChange();
                }
                return false;
            });
        } else {
            // The cached icons are loaded again first: an updated app may bring a new one.
            mLauncher.mWorkspace.post(new CellViewRemoveTask(1, mLauncher.model.mIconCache, mLauncher));
            // Both tasks go on the workspace's queue and run later on the UI thread in the order
            // posted, so the icon reload comes before the relayout.
            mLauncher.mWorkspace.post(new DispatchingRunnable(mLauncher, 15));
        }
    }
}
