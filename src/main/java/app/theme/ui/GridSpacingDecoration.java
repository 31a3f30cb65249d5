/*
 * Sets grid item offsets. The first column gets edgeSpacing on its left and every other column
 * gets it on its right. Items in the first row get no top gap, and all items get itemSpacing
 * below.
 */
package app.theme.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    public final int spanCount;
    public final int edgeSpacing;
    public final int itemSpacing;

    public GridSpacingDecoration(int spanCount, int edgeSpacing, int itemSpacing) {
        this.spanCount = spanCount;
        this.edgeSpacing = edgeSpacing;
        this.itemSpacing = itemSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;

        if (column == 0) {
            // Example with spanCount 2: position 3 is column 1 and not in the first row, so its
            // left, top, right and bottom offsets are item, item, edge, item.
            int top = position >= spanCount ? itemSpacing : 0;
            outRect.set(edgeSpacing, top, itemSpacing, itemSpacing);
        } else {
            int top = position >= spanCount ? itemSpacing : 0;
            outRect.set(itemSpacing, top, edgeSpacing, itemSpacing);
        }
    }
}
