/*
 * Bundles several unrelated deferred jobs into one Runnable. The job is picked by mode and fed by
 * the untyped owner and value fields, which are cast only when run is called. The jobs refresh
 * badges over the workspace and the app drawer, reveal a drag view, bind a widget, detach a draw
 * listener, unbind item lists, or hand a finished widget preview to its task or back to the
 * loader's pool.
 */
package com.welrovan.os14.launcher;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewTreeObserver;

import com.welrovan.os14.launcher.notificationbadge.badge.PackageKey;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * The mode chooses the task and what owner and value are cast to. Mode 0 refreshes
 * badges, 1 shows a view and runs a follow-up, 2 binds a widget, 3 removes a draw listener, 4
 * unbinds items, and others finish a preview load.
 */
final class LauncherMultiTaskRunnable implements Runnable {
    public final int mode;
    final Object owner;
    final Object value;

    /**
     * The caller must pass values of the types that the chosen mode casts to.
     */
    public LauncherMultiTaskRunnable(int mode, Object outer, Object value) {
        this.mode = mode;
        this.owner = outer;
        this.value = value;
    }

    /**
     * Mode 1 with no follow-up: it only makes the view visible.
     */
    public LauncherMultiTaskRunnable(DragView view) {
        // Owner is null, so run skips the follow-up at its null check.
        this.mode = 1;
        this.value = view;
        this.owner = null;
    }

    /**
     * Mode 4: both lists are unbound, the first argument's list first.
     */
    public LauncherMultiTaskRunnable(ArrayList list, ArrayList list1) {
        this.mode = 4;
        // The first list is stored in value and the second in owner, which is why run unbinds
        // value first.
        this.value = list;
        this.owner = list1;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                Launcher launcher = (Launcher) this.owner;
                Workspace workspace = launcher.mWorkspace;
                PackageKey packageKey = new PackageKey(null);
                HashSet hashSet = new HashSet<>();
                Set badges = (Set) this.value;
                // Each view gets a fresh key and set. The set filled in the first pass is given to
                // the second pass.
                workspace.mapOverItems(true, new LauncherStateTransitionAnimation(packageKey, badges, hashSet));
                // The folder pass uses the set that the item pass filled, so the first
                // mapOverItems must run before the second.
                workspace.mapOverItems(false, new FolderBadgeOperator(workspace, hashSet));
                // The app drawer repeats both passes with its own key and set, so its results
                // never mix with the workspace's.
                AppsCustomizePagedView appsCustomizePagedView = launcher.mAppsCustomizeContent;
                PackageKey appsPackageKey = new PackageKey(null);
                HashSet appsHashSet = new HashSet<>();
                appsCustomizePagedView.mapOverItems(true, new LauncherStateTransitionAnimation(appsPackageKey, badges, appsHashSet));
                appsCustomizePagedView.mapOverItems(false, new FolderBadgeOperator(appsCustomizePagedView, appsHashSet));
                return;
            }
            case 1: {
                View child = (View) this.value;
                // Either field may be null: a null view skips to the follow-up, and a null
                // follow-up ends the task.
                if (child != null) {
                    // Made visible before the follow-up runs.
                    child.setVisibility(0);
                }
                Runnable postAnim = (Runnable) this.owner;
                if (postAnim != null) {
                    postAnim.run();
                }
                return;
            }
            case 2:
                ((Launcher) this.owner).bindAppWidget((LauncherAppWidgetInfo) this.value);
                return;
            case 3: {
                FirstDrawListener drawListener = (FirstDrawListener) this.owner;
                // Read from the listener's launcher when the task runs, so it reflects the
                // workspace at that moment.
                View workspace = drawListener.launcher.mWorkspace;
                // Skipped when the workspace or its observer is gone by the time this runs.
                if (workspace != null && workspace.getViewTreeObserver() != null) {
                    drawListener.launcher.mWorkspace.getViewTreeObserver()
                            .removeOnDrawListener((ViewTreeObserver.OnDrawListener) this.value);
                }
                return;
            }
            case 4:
                // Raw casts: an element that is not an ItemInfo fails with ClassCastException
                // during the loop.
                for (ItemInfo info : (ArrayList<ItemInfo>) this.value) {
                    info.unbind();
                }
                for (ItemInfo info : (ArrayList<ItemInfo>) this.owner) {
                    info.unbind();
                }
                return;
            default: {
                WidgetPreviewLoadTask task = (WidgetPreviewLoadTask) this.owner;
                Bitmap preview = (Bitmap) this.value;
                // A preview that is not cancelled may be written to the database, and it is then
                // kept for later recycling.
                if (!task.isCancelled()) {
                    // The save check is consulted only for previews that were not cancelled.
                    if (WidgetPreviewLoadTask.shouldSaveToDb(task)) {
                        task.loader.writeToDb(task.mKey, task.mVersions, preview);
                    }
                    // The preview is kept on the task whether or not it was saved.
                    task.mBitmapToRecycle = preview;
                } else {
                    // Cancelled: give the bitmap back for reuse
                    synchronized (task.loader.mUnusedBitmaps) {
                        // The unused-bitmap pool is only changed under its own lock.
                        task.loader.mUnusedBitmaps.add(preview);
                    }
                }
                return;
            }
        }
    }
}
