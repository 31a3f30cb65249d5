/*
 * Runnable that performs one small view cleanup or callback per run: removing a folder's overlay,
 * removing a drag view, refreshing edit-mode pages, or reporting a reward for a rewarded ad.
 */
package com.welrovan.os14.launcher;

import adreward.AdRewardCallback;

/**
 * The action picks the target type: 0 FolderOverlayRef, 1 DragView, 2 EditModePagedView, anything else
 * AdRewardCallback. A null callback is skipped.
 */
public final class MultiActionRunnable implements Runnable {
    public final int action;
    public final Object target;

    public MultiActionRunnable(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                Folder folder = ((FolderOverlayRef) this.target).folder;
                // The overlay view is looked up from the folder and removed from the drag layer of
                // the folder's own launcher.
                folder.mLauncher.getDragLayer().removeView(Folder.getOverlayView(folder));
                return;
            case 1:
                // Removal is delegated to DragView's static helper, with the target as its
                // argument.
                DragView.removeSelf((DragView) this.target);
                return;
            case 2:
                EditModePagedView.refreshPages((EditModePagedView) this.target);
                return;
            default:
                AdRewardCallback adRewardCallback = (AdRewardCallback) this.target;
                if (adRewardCallback != null) {
                    adRewardCallback.onAdReward();
                    return;
                }
                return;
        }
    }
}
