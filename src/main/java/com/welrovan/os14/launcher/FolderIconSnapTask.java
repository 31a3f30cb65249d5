/*
 * Runnable that scrolls the workspace to the screen holding a folder and then hands the icon, cell
 * layout, folder info and cell positions to FolderIcon's snap handler through a
 * FolderOrWallpaperSectionTask with action 0.
 */
package com.welrovan.os14.launcher;

public final class FolderIconSnapTask implements Runnable {
    public final FolderIcon folderIcon;
    public final FolderInfo folderInfo;
    public final int[] cellPositions;
    public final CellLayout cellLayout;
    public final Workspace workspace;

    public FolderIconSnapTask(CellLayout cellLayout, FolderIcon folderIcon, FolderInfo folderInfo, Workspace workspace, int[] cellPositions) {
        this.folderIcon = folderIcon;
        this.workspace = workspace;
        this.folderInfo = folderInfo;
        this.cellLayout = cellLayout;
        this.cellPositions = cellPositions;
    }

    @Override
    public final void run() {
        int previewPadding = FolderIcon.mPreviewBackgroundPadding;
        FolderIcon folderIcon = this.folderIcon;
        // Throws NullPointerException before any scrolling if the folder icon is null.
        folderIcon.getClass();
        ItemInfo itemInfo = this.folderInfo;
        long screenId = itemInfo.screenId;
        CellLayout cellLayout = this.cellLayout;
        Workspace workspace = this.workspace;
        int[] pos = this.cellPositions;
        // The follow-up task is passed to snapToScreenId as its second argument, so Workspace
        // decides when it runs.
        workspace.snapToScreenId(screenId, new FolderOrWallpaperSectionTask(folderIcon, cellLayout, workspace, itemInfo, pos, 0));
    }
}
