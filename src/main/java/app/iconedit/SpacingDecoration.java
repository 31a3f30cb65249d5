/*
 * Adds the same spacing on the left and right of each bound list item and a bottom gap chosen by
 * holder type. Card holders get the larger vertical spacing and all other holders get the flat
 * one.
 */
package app.iconedit;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.os14.R;

public final class SpacingDecoration extends RecyclerView.ItemDecoration {
    public final WallpaperFragment fragment;
    public final int spacing;

    public SpacingDecoration(WallpaperFragment wallpaperFragment, int i) {
        this.fragment = wallpaperFragment;
        this.spacing = i;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.ItemDecoration
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        // Views without an adapter position, such as ones being removed, get no side spacing.
        if (recyclerView.getChildAdapterPosition(view) >= 0) {
            int i = this.spacing;
            rect.right = i;
            rect.left = i;
        }
        RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
        // The bottom gap is set whatever the adapter position is, and both dimensions are read
        // from resources on every call.
        if ((holder instanceof CardHolder) || (holder instanceof GridCardHolder)) {
            rect.bottom = this.fragment.getResources().getDimensionPixelSize(R.dimen.wallpaper_item_vspacing);
        } else {
            rect.bottom = this.fragment.getResources().getDimensionPixelSize(R.dimen.wallpaper_item_flat_vspacing);
        }
    }
}
