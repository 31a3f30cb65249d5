/*
 * Lays a big folder's icons onto pages of CellLayouts. cellOf maps each rank to a column, row and
 * page, and realTimeReorder shifts icons between ranks during a drag.
 */
package com.welrovan.os14.launcher;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import java.util.List;

/** A big folder's apps, mGridCountX by mGridCountY to a page, in rank order. */
public class FolderPagedView extends PagedView {

    public final int mGridCountX;
    public final int mGridCountY;

    public FolderPagedView(Context context, int countX, int countY, List<View> icons) {
        super(context, null);
        mGridCountX = countX;
        mGridCountY = countY;
        for (int rank = 0; rank < icons.size(); rank++) {
            int[] cell = cellOf(rank);
            // A page is inflated at the first rank that falls on it, so the icons must arrive in
            // rank order; an empty list leaves no pages.
            if (cell[2] == getChildCount()) {
                addView(LayoutInflater.from(context).inflate(R.layout.folder_grid, this, false));
            }
            ((CellLayout) getChildAt(cell[2])).addViewToCellLayout(icons.get(rank), cell[0], cell[1]);
        }
    }

    public CellLayout getCurrentCellLayout() {
        // Null when there are no pages, since getChildAt returns null for an index out of range.
        return (CellLayout) getChildAt(mCurrentPage);
    }

    /** {x, y, page} of a rank. */
    private int[] cellOf(int rank) {
        int perPage = mGridCountX * mGridCountY;
        // Example with a 4 by 3 grid: 12 icons per page, so rank 13 is column 1, row 0 of page 1.
        return new int[] {rank % perPage % mGridCountX, rank % perPage / mGridCountX, rank / perPage};
    }

    private View viewAt(int rank) {
        int[] cell = cellOf(rank);
        return cell[2] < getChildCount() ? ((CellLayout) getChildAt(cell[2])).mShortcutsAndWidgets.getChildAt(cell[0], cell[1]) : null;
    }

    /** Moves the items between the gap (empty) and target one rank towards the gap, pages included. */
    public void realTimeReorder(int empty, int target) {
        int step = target > empty ? 1 : -1;
        // Example: empty 2 and target 5 move rank 3 to 2, 4 to 3 and 5 to 4, which leaves rank 5
        // as the new gap. Walking outward from the gap means each destination was just vacated.
        // Equal ranks move nothing.
        for (int rank = empty; rank != target; rank += step) {
            View v = viewAt(rank + step);
            if (v == null) {
                // Empty cells and ranks past the last page are skipped.
                continue;
            }
            int[] to = cellOf(rank);
            CellLayout from = (CellLayout) ((View) v.getParent()).getParent();
            CellLayout page = (CellLayout) getChildAt(to[2]);
            if (from == page) {
                page.animateChildToPosition(v, to[0], to[1], 230, 0, true, true);
            } else {
                // Across a page boundary the view is moved without animation.
                from.mShortcutsAndWidgets.removeView(v);
                page.addViewToCellLayout(v, to[0], to[1]);
            }
        }
    }
}
