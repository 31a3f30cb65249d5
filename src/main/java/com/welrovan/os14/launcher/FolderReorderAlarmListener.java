package com.welrovan.os14.launcher;

import android.content.Intent;
import android.view.View;

import appevents.AppEntry;
import appevents.AppEventListener;
import callbacks.CompletionCallback;
import com.example.search.view.RippleView;
import com.welrovan.editlib.ChangeIconSelectActivity;
import com.welrovan.os14.launcher.widget.OnQuickActionListener;
import listeners.CompletionListener;

/**
 * mode selects the onAlarm branch; event and onActionClick ignore it.
 */
final class FolderReorderAlarmListener implements OnAlarmListener, CompletionListener, AppEventListener, CompletionCallback, OnQuickActionListener {
    final Object owner;
    public final int mode;

    public FolderReorderAlarmListener(Object owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    /**
     * Our own package goes to selectLauncherIcon. Any other app opens ChangeIconSelectActivity,
     * but only when the activity is a Launcher; otherwise nothing happens.
     */
    public void event(Object event) {
        AppEntry appInfo = (AppEntry) event;
        switch (mode) {
            default:
                if (appInfo.packageName.equals("com.welrovan.os14.launcher")) {
                    EditItemInfo.selectLauncherIcon(((EditItemInfoRef) owner).editItemInfo);
                    return;
                }
                Intent i = new Intent(EditItemInfo.getActivity(((EditItemInfoRef) owner).editItemInfo), ChangeIconSelectActivity.class);
                i.putExtra("package_name", appInfo.packageName);
                i.putExtra("app_name", appInfo.appName);
                // The long-pressed app, whose current icon the pack may map.
                i.putExtra("component_name", ((ShortcutInfo) ((EditItemInfoRef) owner).editItemInfo.mIcon.getTag()).intent.getComponent());
                if (EditItemInfo.getActivity(((EditItemInfoRef) owner).editItemInfo) instanceof Launcher) {
                    EditItemInfo.getActivity(((EditItemInfoRef) owner).editItemInfo).startActivityForResult(i, 16);
                    return;
                }
        }
    }

    public void onActionClick(View view, int actionId, Object data) {
        QuickActionFolderIconRef iconRef = (QuickActionFolderIconRef) owner;
        // Only action ids 121 and 122 do anything; all others are ignored.
        switch (actionId) {
            case 121:
                ((FolderIcon) iconRef.view).expandFolder(0);
                return;
            case 122:
                ((FolderIcon) iconRef.view).expandFolder(1);
                return;
            default:
                return;
        }

    }

    public void onAlarm() {
        switch (mode) {
            case 0:
                Folder folder = (Folder) owner;
                if (folder.mFolderPagedView == null) {
                    // Both arrays are {x, y}: index 0 is the column, bounded by mCountX, and index
                    // 1 is the row. firstRow holds the target's row and firstColumn the empty
                    // cell's row.
                    int[] firstItemCoor = Folder.getEmptyCell(folder);
                    int[] emptyCellRankCoor = Folder.getTargetCell(folder);
                    int firstRow = emptyCellRankCoor[1];
                    int firstColumn = firstItemCoor[1];
                    // When the target comes after the empty cell in row-major order, the walk goes
                    // forward. Each item moves one cell back into the gap, so the gap travels to
                    // the target.
                    if (firstRow > firstColumn || (firstRow == firstColumn && emptyCellRankCoor[0] > firstItemCoor[0])) {
                        // An empty cell in the last column means the walk starts at the next row.
                        if (firstItemCoor[0] >= folder.mContent.mCountX - 1) {
                            firstColumn++;
                        }
                        // Each move starts later than the last by a shrinking step of 30, 27, 24.3
                        // and so on. Int truncation gives start delays of 0, 30, 57, 81 and 102.
                        int delay = 0;
                        float delayAmount = 30f;
                        while (firstColumn <= emptyCellRankCoor[1]) {
                            int firstRowIndexToCheck =
                            firstColumn == firstItemCoor[1] ? firstItemCoor[0] + 1 : 0;
                            int lastRowIndexToCheck =
                            firstColumn < emptyCellRankCoor[1] ? folder.mContent.mCountX - 1 : emptyCellRankCoor[0];
                            for (int colIndexToCheck = firstRowIndexToCheck;
                                 colIndexToCheck <= lastRowIndexToCheck; colIndexToCheck++) {
                                View v =
                                ((CellLayout) folder.mContent).mShortcutsAndWidgets.getChildAt(colIndexToCheck,
                                        firstColumn);
                                if (folder.mContent.animateChildToPosition(v, firstItemCoor[0], firstItemCoor[1],
                                        230, delay, true, true)) {
                                    // After a successful move, the gap is where that item was.
                                    firstItemCoor[0] = colIndexToCheck;
                                    firstItemCoor[1] = firstColumn;
                                    delay += delayAmount;
                                    delayAmount = (float) (delayAmount * 0.9);
                                }
                            }
                            firstColumn++;
                        }
                    } else {
                        // When the target is before or on the empty cell, the walk goes backward,
                        // right to left and upward. If the target equals the empty cell, no cell
                        // lies in range and nothing moves.
                        if (firstItemCoor[0] == 0) {
                            // An empty cell in column 0 means the walk starts at the end of the
                            // previous row.
                            firstColumn--;
                        }
                        int delay = 0;
                        float delayAmount = 30f;
                        while (firstColumn >= emptyCellRankCoor[1]) {
                            int firstRowIndexToCheck =
                            firstColumn == firstItemCoor[1] ? firstItemCoor[0] - 1 : folder.mContent.mCountX - 1;
                            int lastRowIndexToCheck =
                            firstColumn > emptyCellRankCoor[1] ? 0 : emptyCellRankCoor[0];
                            for (int colIndexToCheck = firstRowIndexToCheck;
                                 colIndexToCheck >= lastRowIndexToCheck; colIndexToCheck--) {
                                View v =
                                ((CellLayout) folder.mContent).mShortcutsAndWidgets.getChildAt(colIndexToCheck,
                                        firstColumn);

                                if (folder.mContent.animateChildToPosition(v, firstItemCoor[0], firstItemCoor[1],
                                        230, delay, true, true)) {
                                    firstItemCoor[0] = colIndexToCheck;
                                    firstItemCoor[1] = firstColumn;
                                    delay += delayAmount;
                                    delayAmount = (float) (delayAmount * 0.9);
                                }
                            }
                            firstColumn = firstColumn - 1;
                        }
                    }
                } else {
                    // Paged folders reorder by rank instead, and the empty slot then takes the
                    // target rank.
                    folder.mFolderPagedView.realTimeReorder(folder.mEmptyCellRank, folder.mTargetRank);
                    folder.mEmptyCellRank = folder.mTargetRank;
                }
                return;
            default:
                AppsCustomizePagedView appsCustomizePagedView = (AppsCustomizePagedView) owner;
                int oldX = AppsCustomizePagedView.getEmptyCell(appsCustomizePagedView)[0];
                int oldY = AppsCustomizePagedView.getEmptyCell(appsCustomizePagedView)[1];
                AppsCustomizePagedView.reorderCells(appsCustomizePagedView,
                        AppsCustomizePagedView.getEmptyCell(appsCustomizePagedView),
                        AppsCustomizePagedView.getTargetCell(appsCustomizePagedView));
                int newX = AppsCustomizePagedView.getEmptyCell(appsCustomizePagedView)[0];
                int newY = AppsCustomizePagedView.getEmptyCell(appsCustomizePagedView)[1];
        }
    }

    public void onComplete() {
        AppsCustomizeTabHost appsCustomizeTabHost = (AppsCustomizeTabHost) owner;
        // Assumes a drop-down host is present; nothing here checks for null.
        AppsCustomizeTabHost.getDropDownHost(appsCustomizeTabHost).toggleDropDownList(AppsCustomizeTabHost.getDropDownHost(appsCustomizeTabHost));
    }

    public void onComplete(RippleView v) {
        ((Launcher) owner).onSearchRequested();
    }
}
