/*
 * Moves a picture of a pressed icon with the finger and reorders the grid it came from, when that
 * is an open folder's grid or the shown all-apps page. startDrag draws the view into a bitmap and
 * shows it in a DragView, and for a reorder takes the view out of its grid so its cell becomes the
 * gap. onTouchEvent keeps the picture under the finger and works out the cell below it. Once the
 * finger rests for REORDER_DELAY, the alarm listener moves items towards the gap. Lifting the
 * finger puts the item into the gap and scales the workspace back.
 */
package com.welrovan.os14.launcher;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

/** Drags an icon's picture under the finger, from a long press until the finger lifts. */
public class DragController {

    private final Launcher mLauncher;
    private DragView mDragView;
    private float mOffsetX;
    private float mOffsetY;

    DragController(Launcher launcher) {
        mLauncher = launcher;
    }

    public boolean isDragging() {
        return mDragView != null;
    }

    /** Starts dragging v; from inside an open folder, the folder gives way to the pages shortly. */
    boolean startDrag(View v) {
        // createBitmap rejects a zero width or height, so an unmeasured view still gets a 1 by 1
        // picture.
        Bitmap picture = Bitmap.createBitmap(Math.max(1, v.getWidth()), Math.max(1, v.getHeight()), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(picture));
        int[] at = new int[2];
        v.getLocationInWindow(at);
        mDragView = new DragView(mLauncher, picture);
        mDragView.show(at[0], at[1]);
        if (mLauncher.mOpenFolder != null && mLauncher.mOpenFolder.isOpen()) {
            mLauncher.mWorkspace.postDelayed(new LauncherPostedRunnable(mLauncher, 0), 500);
        }
        // Runs after the picture and position are taken, because it may remove the view from its
        // grid.
        startReorder(v);
        return true;
    }

    // While an item of the open folder's grid or of the shown all-apps page is dragged: that grid,
    // the item (out of the grid, its cell the gap), the cell rank under the finger, and the alarm
    // that moves the others towards the gap once the finger rests there.
    private CellLayout mReorderGrid;
    private View mDragSource;
    private int mTargetRank;
    private OnAlarmListener mReorderListener;
    private OnAlarmListener mFolderReorder;
    /**
     * A single Runnable instance kept in a field, so removeCallbacks finds the same object that
     * was posted.
     */
    private final Runnable mReorderAlarm = this::onReorderAlarm;

    private void onReorderAlarm() {
        mReorderListener.onAlarm();
        // The listener's identity tells the folder case from the all-apps case; only the folder
        // keeps its gap as a rank.
        if (mReorderListener == mFolderReorder) {
            // The folder's gap has moved to the target.
            mLauncher.mOpenFolder.mEmptyCellRank = mLauncher.mOpenFolder.mTargetRank;
        }
    }

    private void startReorder(View v) {
        Folder folder = mLauncher.mOpenFolder;
        AppsCustomizePagedView apps = mLauncher.mAppsCustomizeContent;
        CellLayout.LayoutParams lp = (CellLayout.LayoutParams) v.getLayoutParams();
        if (folder != null && folder.isOpen() && folder.mFolderPagedView == null
                && v.getParent() == folder.mContent.mShortcutsAndWidgets) {
            mReorderGrid = folder.mContent;
            // The dragged item's own cell is the first gap.
            folder.mEmptyCellRank = lp.cellY * mReorderGrid.mCountX + lp.cellX;
            mReorderListener = mFolderReorder = new FolderReorderAlarmListener(folder, 0);
        } else if (mLauncher.mAppsCustomizeTabHost.getVisibility() == View.VISIBLE
                && v.getParent() == ((CellLayout) apps.getChildAt(apps.mCurrentPage)).mShortcutsAndWidgets) {
            mReorderGrid = (CellLayout) apps.getChildAt(apps.mCurrentPage);
            AppsCustomizePagedView.getEmptyCell(apps)[0] = lp.cellX;
            AppsCustomizePagedView.getEmptyCell(apps)[1] = lp.cellY;
            mReorderListener = new FolderReorderAlarmListener(apps, 1);
        } else {
            // Any other source is dragged without reordering and leaves mReorderGrid unset, so
            // moves and the lift skip the reorder steps.
            return;
        }
        mDragSource = v;
        mTargetRank = lp.cellY * mReorderGrid.mCountX + lp.cellX;
        mReorderGrid.mShortcutsAndWidgets.removeView(v);
    }

    /** The finger is at (x, y) of the DragLayer: over another cell of the grid, the reorder alarm is set again. */
    private void dragOverGrid(float x, float y) {
        View cells = mReorderGrid.mShortcutsAndWidgets;
        int[] at = new int[2];
        int[] layer = new int[2];
        cells.getLocationInWindow(at);
        mLauncher.mDragLayer.getLocationInWindow(layer);
        // Converts DragLayer coordinates to the container's own by adding the layer's window
        // offset and subtracting the container's. With 4 columns over 400 pixels, an x of 250
        // there is cell 2. Math.max keeps the cell size at least 1, so there is never a division
        // by zero.
        int cellX = (int) ((x + layer[0] - at[0]) / Math.max(1, cells.getWidth() / mReorderGrid.mCountX));
        int cellY = (int) ((y + layer[1] - at[1]) / Math.max(1, cells.getHeight() / mReorderGrid.mCountY));
        // Clamped so a finger past the grid's edge picks the nearest edge cell.
        cellX = Math.max(0, Math.min(cellX, mReorderGrid.mCountX - 1));
        cellY = Math.max(0, Math.min(cellY, mReorderGrid.mCountY - 1));
        int rank = cellY * mReorderGrid.mCountX + cellX;
        if (rank != mTargetRank) {
            mTargetRank = rank;
            if (mReorderListener == mFolderReorder) {
                mLauncher.mOpenFolder.mTargetRank = rank;
            } else {
                AppsCustomizePagedView.getTargetCell(mLauncher.mAppsCustomizeContent)[0] = cellX;
                AppsCustomizePagedView.getTargetCell(mLauncher.mAppsCustomizeContent)[1] = cellY;
            }
            // Removing before posting restarts the wait, so the alarm fires only once the finger
            // has stayed on one cell for REORDER_DELAY.
            cells.removeCallbacks(mReorderAlarm);
            cells.postDelayed(mReorderAlarm, REORDER_DELAY);
        }
    }

    /** The dragged item goes into the gap. */
    private void endReorder() {
        // The pending alarm is dropped so it cannot move items after the dragged item has been
        // placed.
        mReorderGrid.mShortcutsAndWidgets.removeCallbacks(mReorderAlarm);
        int[] gap = mReorderListener == mFolderReorder ? Folder.getEmptyCell(mLauncher.mOpenFolder)
                : AppsCustomizePagedView.getEmptyCell(mLauncher.mAppsCustomizeContent);
        mReorderGrid.addViewToCellLayout(mDragSource, gap[0], gap[1]);
        mReorderGrid = null;
        mDragSource = null;
    }

    /** How long the finger rests over a cell before the items make room there. */
    private static final int REORDER_DELAY = 150;

    /** Follows the finger; lifting it drops the picture and the pages come back. */
    boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // The offset keeps the picture's grab point under the finger instead of jumping its
            // corner there.
            mOffsetX = mDragView.getTranslationX() - ev.getX();
            mOffsetY = mDragView.getTranslationY() - ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            mDragView.move((int) (ev.getX() + mOffsetX), (int) (ev.getY() + mOffsetY));
            if (mReorderGrid != null) {
                dragOverGrid(ev.getX(), ev.getY());
            }
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            mDragView.post(new MultiActionRunnable(mDragView, 1));
            if (mReorderGrid != null) {
                endReorder();
            }
            // Cleared last, after the reorder ends; isDragging returns false from here on.
            mDragView = null;
            mLauncher.mWorkspace.animate().scaleX(1f).scaleY(1f);
        }
        // Every event is reported as handled.
        return true;
    }
}
