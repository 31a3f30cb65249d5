/*
 * Pages of app icons that keep a bottom padding and track a gap while an app is dragged.
 * DragController writes the gap and target cells through the static accessors. reorderCells slides
 * the current page's items so the gap follows the finger.
 */
package com.welrovan.os14.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** All apps, page after page of icons, inside the AppsCustomizeTabHost. */
public class AppsCustomizePagedView extends PagedView {

    public AppsCustomizePagedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Keeps the bottom inset pixels of the pages clear (for the nav bar below them). */
    public void setInsert(int inset) {
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), inset);
    }

    // While an app is dragged over the current page: the gap's cell {x, y} and the cell it moves to.
    private final int[] mEmptyCell = new int[2];
    private final int[] mTargetCell = new int[2];

    static int[] getEmptyCell(AppsCustomizePagedView view) {
        return view.mEmptyCell;
    }

    static int[] getTargetCell(AppsCustomizePagedView view) {
        return view.mTargetCell;
    }

    /** Moves the apps between the gap and target one cell towards the gap; the gap ends at target. */
    static void reorderCells(AppsCustomizePagedView view, int[] empty, int[] target) {
        CellLayout page = (CellLayout) view.getChildAt(view.mCurrentPage);
        int countX = page.mCountX;
        // Cells become ranks in reading order, so with 4 columns, cell (1, 2) is rank 9.
        int from = empty[1] * countX + empty[0];
        int to = target[1] * countX + target[0];
        int step = to > from ? 1 : -1;
        // Each step slides the item one rank further into the current gap. With the gap at rank 2
        // and the target at 5, rank 3 moves to 2, then 4 to 3, then 5 to 4, and rank 5 is left
        // empty.
        for (int rank = from; rank != to; rank += step) {
            View item = page.mShortcutsAndWidgets.getChildAt((rank + step) % countX, (rank + step) / countX);
            page.animateChildToPosition(item, rank % countX, rank / countX, 230, 0, true, true);
        }
        empty[0] = target[0];
        empty[1] = target[1];
    }
}
