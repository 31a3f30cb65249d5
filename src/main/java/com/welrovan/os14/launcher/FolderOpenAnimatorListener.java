/*
 * Adapts animator events to four uses chosen by mode. In mode 0 it drives a folder opening. On
 * start it hides the icon, announces the grid size and marks the folder as opening. On end it
 * marks the folder open, runs the open-complete runnable, shows the first-run cling, focuses the
 * first cell, drops layers and adds the toolbox ring. Modes 1 and 2 keep a preview provider's
 * mAnimating true for the length of its bounce and pass both events on. Mode 3 removes a control
 * center panel from the launcher's container.
 */
package com.welrovan.os14.launcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.welrovan.controlcenter.ControlCenterPanel;

/**
 * mode picks the role. 0 animates a Folder opening, with launcher a Launcher. 1 and 2 track a
 * preview provider's mAnimating and forward to launcher as a listener. 3, or any other value in
 * onAnimationEnd, removes a ControlCenterPanel.
 */
final class FolderOpenAnimatorListener extends AnimatorListenerAdapter {
    /**
     * A Folder, a preview provider or a ControlCenterLauncherRef, depending on mode.
     */
    final Object owner;
    /**
     * A Launcher in mode 0, the wrapped AnimatorListenerAdapter in modes 1 and 2, and the
     * ControlCenterPanel to remove in any other mode.
     */
    final Object launcher;
    public final int mode;

    public FolderOpenAnimatorListener(int mode, Object owner, Object launcher) {
        super();
        this.mode = mode;
        this.owner = owner;
        this.launcher = launcher;
    }

    /**
     * Animator also calls onAnimationEnd after a cancel, so in mode 3 the panel removal runs here
     * and again there.
     */
    public void onAnimationCancel(Animator animator) {
        switch (mode) {
            case 3:
                Launcher.getControlCenterContainer(((ControlCenterLauncherRef) owner).launcher).removeView((ControlCenterPanel) launcher);
                return;
            default:
                // Other modes do nothing on cancel, since the adapter's methods are empty. Mode 0
                // still receives onAnimationEnd afterwards, so a cancelled open still ends in
                // state 2.
                super.onAnimationCancel(animator);
                return;
        }
    }

    public final void onAnimationEnd(Animator animator) {
        switch (mode) {
            case 0:
                Folder folder = (Folder) owner;
                // State 2 is set before the open-complete runnable runs, so that runnable sees the
                // folder as open.
                Folder.setState(folder, 2);

                if (Folder.getOpenCompleteRunnable(folder) != null) {
                    Folder.getOpenCompleteRunnable(folder).run();
                }
                Launcher l = (Launcher) launcher;
                if (!Utilities.IS_IOS_LAUNCHER)
                {
                    // Each bringToFront puts its view on top, so the final order is scrim, then
                    // folder, with the cling uppermost.
                    Cling cling = l.showFirstRunFoldersCling();
                    if (cling != null) {
                        cling.bringScrimToFront();
                        folder.bringToFront();
                        cling.bringToFront();
                    }

                    // A paged folder focuses the first cell of its current page; otherwise the
                    // single mContent page is used.
                    FolderPagedView f = folder.mFolderPagedView;
                    if (f != null) {
                        CellLayout cellLayout = f.getCurrentCellLayout();
                        if (cellLayout != null) {
                            // Focus goes to the child at cell (0, 0), if that cell holds one.
                            View v = cellLayout.mShortcutsAndWidgets.getChildAt(0, 0);
                            if (v != null) {
                                v.requestFocus();
                            }
                        }
                    } else {
                        View v = ((CellLayout) folder.mContent).mShortcutsAndWidgets.getChildAt(0, 0);
                        if (v != null) {
                            v.requestFocus();
                        }
                    }
                    // Layer type 0 is LAYER_TYPE_NONE, which drops any layer on the folder and its
                    // content.
                    folder.setLayerType(0, null);
                    Folder.getAnimatedContent(folder).setLayerType(0, null);
                }
                // This runs even on the iOS launcher build, unlike the focus and layer steps
                // above. The ring is added only when removeToolboxTip returns true and a cell
                // layout exists.
                if (folder.mInfo.isToolboxfolder) {
                    if (l.removeToolboxTip()) {
                        CellLayout cellLayout;
                        FolderPagedView folderPagedView = folder.mFolderPagedView;
                        if (folderPagedView != null) {
                            cellLayout = folderPagedView.getCurrentCellLayout();
                            if (cellLayout == null) {
                                // Returning here only skips the ring, because nothing else follows
                                // it in this case.
                                return;
                            }
                        } else {
                            cellLayout = folder.mContent;
                            if (cellLayout == null) {
                                return;
                            }
                        }
                        cellLayout.addRingViewToCellLayoutAndAnimation();
                    }
                }
                return;
            // The flag is cleared before the wrapped listener runs, so that listener already sees
            // the bounce as finished.
            case 1:
                ((FolderPreviewStyleGrid2Provider) owner).mAnimating = false;
                ((AnimatorListenerAdapter) launcher).onAnimationEnd(animator);
                return;
            case 2:
                ((FolderPreviewStyleStackProvider) owner).mAnimating = false;
                ((AnimatorListenerAdapter) launcher).onAnimationEnd(animator);
                return;
            default:
                // Any mode other than 0, 1 or 2 ends here, so owner must be a
                // ControlCenterLauncherRef and launcher a ControlCenterPanel.
                Launcher.getControlCenterContainer(((ControlCenterLauncherRef) owner).launcher).removeView((ControlCenterPanel) launcher);
                return;
        }
    }

    public void onAnimationStart(Animator animator) {
        switch (mode) {
            case 0:
                Folder folder = (Folder) owner;
                // Visibility 4 is INVISIBLE, so the icon keeps its place in the layout while
                // hidden.
                if (!folder.isOSAppLibraryFolder && Folder.IS_IOS_FOLDER) {
                    folder.mFolderIcon.setVisibility(4);
                }
                FolderPagedView folderPagedView = folder.mFolderPagedView;
                boolean isFolderPagedView = folderPagedView != null;
                // Both branches fill the same folder_opened string with the column and row counts.
                String borders =
                isFolderPagedView ? folderPagedView.getContext().getString(R.string.folder_opened,
                        Integer.valueOf(folderPagedView.mGridCountX), Integer.valueOf(folderPagedView.mGridCountY)) :
                String.format(folder.getContext().getString(R.string.folder_opened),
                        Integer.valueOf(folder.mContent.mCountX),
                        Integer.valueOf(folder.mContent.mCountY));

                // With a 4 by 3 grid, the announced text is folder_opened filled with 4 and 3.
                Folder.announceState(folder, borders);

                // State 1 is set on start and becomes 2 in onAnimationEnd.
                Folder.setState(folder, 1);
                if (folder.getBackground() != null) {
                    // The background starts fully transparent.
                    folder.getBackground().setAlpha(0);
                }
                return;
            // The flag is set before the event is forwarded and stays set until end, so
            // FolderIcon.bind starts no second bounce meanwhile.
            case 1:
                ((FolderPreviewStyleGrid2Provider) owner).mAnimating = true;
                ((AnimatorListenerAdapter) launcher).onAnimationStart(animator);
                return;
            case 2:
                ((FolderPreviewStyleStackProvider) owner).mAnimating = true;
                ((AnimatorListenerAdapter) launcher).onAnimationStart(animator);
                return;
            default:
                // Mode 3 ignores start; the panel is removed only on end or cancel.
                super.onAnimationStart(animator);
                return;
        }
    }
}
