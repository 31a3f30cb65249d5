/*
 * A recycler adapter whose cells are plain TextViews built in code. Each cell shows a feed item's
 * name and carries a ThemeItemClickListener of kind 0 built with this adapter and the item.
 */
package app.theme.ui;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import model.FeedItem;

/** Lists store wallpapers by name; a tap opens the wallpaper's set screen. context must be an Activity. */
public class WallpaperListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final List<FeedItem> items;
    /** The list holds prime wallpapers, which the set screen unlocks first. */
    public final boolean isPrimeWallpaper;

    public WallpaperListAdapter(Context context, List<FeedItem> items, boolean isPrimeWallpaper) {
        this.context = context;
        this.items = items;
        this.isPrimeWallpaper = isPrimeWallpaper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The TextView takes the adapter's context, not the parent's, and gets no layout
        // parameters here.
        return new RecyclerView.ViewHolder(new TextView(context)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FeedItem item = items.get(position);
        ((TextView) holder.itemView).setText(item.name);
        // The listener holds the item itself, not its position; rebinding the cell replaces it.
        holder.itemView.setOnClickListener(new ThemeItemClickListener(0, this, item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
