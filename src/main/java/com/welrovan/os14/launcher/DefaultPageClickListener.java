/*
 * Moves the default-page marker to the current page on click. It clears the old default page's
 * background, asks the workspace to take the current page as default, and marks the new page. It
 * then forces that page shown, selects both buttons, saves the shown state and updates the
 * indicator.
 */
package com.welrovan.os14.launcher;

import android.view.View;

import com.welrovan.os14.launcher.setting.data.SettingData;

/**
 * Makes the current page the default when the home button is visible and this view is not already
 * selected. The old default page loses its marker background.
 */
final class DefaultPageClickListener implements View.OnClickListener
{
    final Launcher launcher;
    final View homeButton;
    final View showHideButton;

    public DefaultPageClickListener(Launcher launcher, View view, View view1)
    {
        super();
        this.launcher = launcher;
        homeButton = view;
        showHideButton = view1;
    }

    @Override
    public final void onClick(View view)
    {
        // getVisibility returning 0 means View.VISIBLE; a click on an already selected view does
        // nothing.
        if(homeButton.getVisibility()==0&&!view.isSelected()) {
            Workspace workspace = this.launcher.mWorkspace;
            // Read before setDefaultPage so that the previous default page can be cleared.
            CellLayout cellLayout = (CellLayout)workspace.getChildAt(workspace.mDefaultPage);
            if(cellLayout!=null){
                cellLayout.clearDefaultBg();
            }
            view.setSelected(true);
            // The default page index changes here, so the lookup before it finds the old page and
            // the one after it finds the new page.
            this.launcher.mWorkspace.setDefaultPage();
            workspace = this.launcher.mWorkspace;
            cellLayout = (CellLayout)workspace.getChildAt(workspace.mDefaultPage);
            if(cellLayout!=null){
                cellLayout.setDefaultBg();
            }
            // The new default page is always shown
            PagedViewLayoutParams layoutparams = (PagedViewLayoutParams)cellLayout.getLayoutParams();
            layoutparams.disableVisible = false;
            showHideButton.setSelected(true);
            workspace = this.launcher.mWorkspace;
            // The shown state is saved under the page's screen id, not its page index.
            SettingData.setPrefIsScreenHide(this.launcher, workspace.getScreenIdForPageIndex(workspace.indexOfChild(cellLayout)), false);
            PagedView pagedView = this.launcher.mWorkspace;
            // The indicator is told the current page is visible, matching the flag cleared above.
            pagedView.mPageIndicator.updateVisible(pagedView.mCurrentPage, !layoutparams.disableVisible);
        }
    }
}
