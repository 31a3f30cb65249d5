/*
 * Handles clicks from several launcher dialogs and overlays. The mode picks the action and the
 * types that dialog and target are cast to at click time. In mode 1 it flips a workspace page
 * between shown and hidden, then keeps the button state, the saved preference and the page
 * indicator in step with the new flag.
 */
package com.welrovan.os14.launcher;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.welrovan.os14.launcher.dialog.MaterialDialog;
import com.welrovan.os14.launcher.setting.data.SettingData;

/**
 * One listener serves several dialogs. Mode 0 opens settings, 1 toggles hiding the current page, 2
 * removes the setting guide, and other modes open rating. The types of dialog and target change
 * with the mode.
 */
final class LauncherDialogClickListener implements View.OnClickListener {

    /**
     * Read on every click. Only the two-argument constructor fixes it; the other accepts any
     * value, and any value besides 0, 1 and 2 falls to the rating branch.
     */
    public final int mode;
    final Object dialog;
    final Object target;

    /**
     * This constructor is always mode 2. Here dialog is the parent and target is the guide to
     * remove from it.
     */
    public LauncherDialogClickListener(ViewGroup viewGroup, CenterSettingGuide centerSettingGuide) {
        this.mode = 2;
        this.dialog = viewGroup;
        this.target = centerSettingGuide;
    }

    /**
     * For modes 0 and 1, target must be a Launcher. Dialog must be a MaterialDialog for mode 0 and
     * the default mode, and a View for mode 1.
     */
    public LauncherDialogClickListener(Object dialog, int mode, Activity activity) {
        this.mode = mode;
        this.target = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                LauncherSetting.startLauncherSetting((Launcher) this.target);
                ((MaterialDialog) this.dialog).dismiss();
                return;
            case 1:
                Launcher launcher = (Launcher) this.target;
                // The child at the current page index. When no child is there it is null, and the
                // toggle is skipped.
                View pageView = (CellLayout) launcher.mWorkspace.getChildAt(launcher.mWorkspace.mCurrentPage);
                // Example: if page 0 is the default page and the current page is 0, only the toast
                // is shown and nothing is toggled.
                if (launcher.mWorkspace.mCurrentPage == launcher.mWorkspace.getWorkspaceMDefaultPage(false)) {
                    // The default page cannot be hidden
                    Toast.makeText(launcher, 2131953787, 1).show();
                } else if (pageView != null) {
                    PagedViewLayoutParams layoutParams = (PagedViewLayoutParams) pageView.getLayoutParams();
                    // Each click flips the hidden state.
                    layoutParams.disableVisible = !layoutParams.disableVisible;
                    pageView.invalidate();
                    // The button is selected while the page is visible, so hiding a page deselects
                    // it.
                    boolean visible = !layoutParams.disableVisible;
                    ((View) this.dialog).setSelected(visible);
                    // Saved under the page's screen id rather than its index.
                    SettingData.setPrefIsScreenHide(launcher, launcher.mWorkspace.getScreenIdForPageIndex(launcher.mWorkspace.indexOfChild(pageView)), layoutParams.disableVisible);
                    PagedView pagedView = launcher.mWorkspace;
                    // The indicator receives the new visibility for the current page, which is the
                    // page just toggled.
                    pagedView.mPageIndicator.updateVisible(pagedView.mCurrentPage, !layoutParams.disableVisible);
                    // The relayout lets the workspace apply the changed layout params.
                    launcher.mWorkspace.requestLayout();
                }
                return;
            case 2:
                ((ViewGroup) this.dialog).removeView((CenterSettingGuide) this.target);
                return;
            default:
                // Target is cast only to Context here, so any Activity works for this mode.
                LauncherSetting.rate((Context) this.target);
                ((MaterialDialog) this.dialog).dismiss();
                return;
        }
    }
}
