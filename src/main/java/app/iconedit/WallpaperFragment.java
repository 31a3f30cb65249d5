/*
 * Settings page that lists the theme wallpapers in a grid. onCreateView builds the list with an
 * adapter that shows one spinner. It then loads WallpaperRecommendState.themeWallpapers on a
 * background thread and posts the copy to the main thread, where it replaces wallpapers and
 * refreshes the adapter. A tap on a card stores that asset in the activity's
 * ScreenSectionViewModel and pops back to the previous page.
 */
package app.iconedit;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.os14.R;

import java.util.ArrayList;
import java.util.List;

import util.ImageUtils;
import sections.ScreenSectionViewModel;
import sections.WallpaperRecommendState;

/** The wallpaper page of the icon settings: the themes' wallpapers as cards; a tap picks one for the page. */
public class WallpaperFragment extends BaseSettingsFragment {
    /** Null while the list loads; the list then shows one spinner. */
    public List<WallpaperAsset> wallpapers;
    public RecyclerView list;

    @Override
    public CharSequence getTitle() {
        return getString(R.string.wallpaper_page_title);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout view = pageWithToolbar(inflater.getContext());
        list = new RecyclerView(inflater.getContext());
        int columns = ImageUtils.getColumnCount(requireActivity(), ImageUtils.getAvailableWidth(requireActivity()), 2, 2);
        list.setLayoutManager(new GridLayoutManager(inflater.getContext(), columns));
        list.addItemDecoration(new SpacingDecoration(this, getResources().getDimensionPixelSize(R.dimen.wallpaper_item_spacing)));
        list.setAdapter(new Adapter());
        view.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        // Runs after the list is added, and finds the toolbar that pageWithToolbar placed first in
        // the page.
        setupToolbar(view, true);
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            // The list is copied off the main thread, but wallpapers itself is assigned only on
            // the main thread, so the adapter only ever reads it there.
            List<WallpaperAsset> loaded = new ArrayList<>(WallpaperRecommendState.themeWallpapers());
            main.post(() -> {
                wallpapers = loaded;
                // Swaps the spinner for cards, since the item count and view type both follow
                // wallpapers.
                list.getAdapter().notifyDataSetChanged();
            });
        }).start();
        return view;
    }

    /** The chosen wallpaper goes to the page's screen state, which previews and applies it; back to the page. */
    public void choose(WallpaperAsset wallpaper) {
        // The view model is scoped to the activity, so the page that opened this one and shares
        // that activity reads the same value.
        new ViewModelProvider(requireActivity()).get(ScreenSectionViewModel.class).wallpaper = wallpaper;
        getParentFragmentManager().popBackStack();
    }

    private class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemViewType(int position) {
            // Every position gets the same type: 0 for the lone spinner while loading, and 1 for
            // cards afterwards.
            return wallpapers == null ? 0 : 1;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            FrameLayout item = new FrameLayout(parent.getContext());
            if (viewType == 0) {
                ProgressBar progress = new ProgressBar(parent.getContext());
                progress.setId(R.id.loading_progress);
                item.addView(progress);
                return new ProgressHolder(WallpaperFragment.this, item);
            }
            CardView card = new CardView(parent.getContext());
            card.setId(R.id.card);
            ImageView image = new ImageView(parent.getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            card.addView(image);
            item.addView(card, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new CardHolder(WallpaperFragment.this, item);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof CardHolder) {
                WallpaperAsset wallpaper = wallpapers.get(position);
                CardView card = holder.itemView.findViewById(R.id.card);
                int height = card.getLayoutParams().height;
                // Decodes on the main thread as the item binds, asking for a square the size of
                // the card's layout height. The image is the card's first child, as built above.
                wallpaper.decodeBitmap(height, height, ((ImageView) card.getChildAt(0))::setImageBitmap);
                // Each card's listener captures its own asset, so a recycled card is rebound to
                // its new asset.
                card.setOnClickListener(v -> choose(wallpaper));
            }
        }

        @Override
        public int getItemCount() {
            // Shows one item, the spinner, while loading; an empty loaded list shows no items.
            return wallpapers == null ? 1 : wallpapers.size();
        }
    }
}
