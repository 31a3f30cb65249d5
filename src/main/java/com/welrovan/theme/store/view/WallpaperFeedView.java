/*
 * A vertical RecyclerView whose adapter shows a title row at position 0 and the items after it, so
 * every item is shifted by one. setItems replaces both this list and the shared
 * ThemeStoreUtils.wallpaperList and then redraws. onCreate refills from that shared list, and
 * loadData fetches from the theme server on a worker thread and posts the result to setItems.
 */
package com.welrovan.theme.store.view;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welrovan.theme.R;

import java.util.ArrayList;
import java.util.List;

import app.theme.ui.BindingViewHolder;
import app.theme.ui.ThemeClickListener;
import app.theme.ui.ThemeViewHolder;
import databinding.FeedItemBinding;
import model.FeedItem;
import utils.ThemeStoreUtils;

/** The online wallpaper feed: a title row, then one cell per wallpaper with its like button. */
public class WallpaperFeedView extends RecyclerView {
    public final List<FeedItem> items = new ArrayList<>();

    public WallpaperFeedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(new Adapter<ViewHolder>() {
            @Override
            public int getItemViewType(int position) {
                // Type 0 is the title row and type 1 an item; onCreateViewHolder relies on the
                // same numbers.
                return position == 0 ? 0 : 1;
            }

            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                if (viewType == 0) {
                    return new ThemeViewHolder(inflater.inflate(R.layout.feed_title, parent, false));
                }
                return new BindingViewHolder(new FeedItemBinding(inflater.inflate(R.layout.feed_item, parent, false)));
            }

            @Override
            public void onBindViewHolder(ViewHolder holder, int position) {
                if (position == 0) {
                    ((ThemeViewHolder) holder).titleView.setText(R.string.wallpaper_feed);
                    return;
                }
                // One is subtracted for the title, so adapter position 3 shows items.get(2).
                FeedItem item = items.get(position - 1);
                FeedItemBinding binding = (FeedItemBinding) ((BindingViewHolder) holder).binding;
                Glide.with(WallpaperFeedView.this).load(item.thumbUrl).into(binding.image);
                binding.countText.setText(String.valueOf(item.count));
                binding.icon.setImageResource(item.favorite ? R.drawable.item_like_selected : R.drawable.item_like);
                // Every bind sets fresh listeners for this item, because a recycled holder would
                // otherwise keep the previous item's.
                binding.icon.setOnClickListener(new ThemeClickListener(item, binding, 1, WallpaperFeedView.this));
                binding.image.setOnClickListener(new app.iconedit.ActionClickListener(2, WallpaperFeedView.this, item));
            }

            @Override
            public int getItemCount() {
                // One more than the list for the title, so an empty feed still shows its title.
                return items.size() + 1;
            }
        });
    }

    public void setItems(List<FeedItem> feed) {
        items.clear();
        items.addAll(feed);
        // The shared static list mirrors what is shown, so later onCreate calls start from it.
        ThemeStoreUtils.wallpaperList.clear();
        ThemeStoreUtils.wallpaperList.addAll(feed);
        getAdapter().notifyDataSetChanged();
    }

    /** Shows the wallpapers loaded last until loadData brings the current list. */
    public void onCreate(Bundle savedInstanceState) {
        // A copy is needed because setItems clears wallpaperList before adding from feed. Passing
        // that same list would empty it and leave nothing to add back.
        setItems(new ArrayList<>(ThemeStoreUtils.wallpaperList));
    }

    /** Loads the feed from the theme server off the main thread. */
    public void loadData() {
        new Thread(() -> {
            ArrayList<FeedItem> loaded = ThemeStoreUtils.loadWallpapers(getContext(), "wallpapers");
            // post runs setItems on the main thread, where the adapter may be changed.
            post(() -> setItems(loaded));
        }).start();
    }
}
