/*
 * Shows FeedItem thumbnails in a grid of square cells. The constructor reads the column count and
 * spacing from resources and uses them to build the GridLayoutManager, the spacing decoration and
 * the cell size, all exposed as fields. Each bind sizes the cell, loads the thumbnail URL through
 * Glide and attaches an ItemClickDispatcher that carries the adapter and the item.
 */
package app.theme.ui;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.liveeffectlib.edit.ItemClickDispatcher;

import com.welrovan.theme.R;
import drawable.PlaceholderDrawable;
import model.FeedItem;

import java.util.List;

public final class WallpaperGridAdapter extends RecyclerView.Adapter {
    public List items;
    public final GridLayoutManager layoutManager;
    public final Context context;
    public LayoutInflater inflater;
    public final int thumbSize;
    public final GridSpacingDecoration itemDecoration;

    public WallpaperGridAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
        int columns = context.getResources().getInteger(R.integer.wallpaper_grid_columns);
        this.layoutManager = new GridLayoutManager(context, columns);
        this.inflater = LayoutInflater.from(context);

        int spacing = (int) context.getResources().getDimension(R.dimen.wallpaper_grid_spacing);

        final DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Cells are square: the shorter screen side minus three spacings, divided across the
        // columns. For example, 1080 px with spacing 24 and 2 columns gives (1080 - 72) / 2 = 504.
        this.thumbSize = (Math.min(metrics.widthPixels, metrics.heightPixels) - spacing * 3) / columns;
        // The third argument is half the spacing, computed with a one-bit right shift: spacing 24
        // gives 12.
        this.itemDecoration = new GridSpacingDecoration(columns, spacing, spacing >> 1);
    }

    @Override
    public final int getItemCount() {
        // A null list counts as empty.
        return this.items != null ? this.items.size() : 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ThumbViewHolder viewHolder = (ThumbViewHolder) holder;
        ViewGroup.LayoutParams layoutParams = viewHolder.itemView.getLayoutParams();
        // The size is forced only when the view already has layout params.
        if (layoutParams != null) {
            layoutParams.width = layoutParams.height = this.thumbSize;
        }

        final FeedItem item = (FeedItem) this.items.get(position);
        com.bumptech.glide.Glide.with(this.context).load(item.thumbUrl).placeholder(new PlaceholderDrawable(viewHolder.thumbnail)).into(viewHolder.thumbnail);
        viewHolder.itemView.setTag(item);
        // A new dispatcher with code 1 is created on each bind and carries this item, so a
        // recycled cell clicks through to the item it currently shows.
        viewHolder.itemView.setOnClickListener(new ItemClickDispatcher(1, this, item));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ThumbViewHolder(this.inflater.inflate(R.layout.wallpaper_grid_item, parent, false));
    }
}
