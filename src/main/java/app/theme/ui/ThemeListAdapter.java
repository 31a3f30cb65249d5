/*
 * Binds ThemeBean items into grid cells of a theme list. Each cell's preview is sized from the
 * screen width and column count, loaded through Glide with a placeholder, and given a click
 * listener. The favorite count and flag are read from ThemeHelper storage, corrected if out of
 * step, and shown with a FavoriteClickListener that toggles them. The favorite and favoriteCount
 * fields are scratch values shared by getView and those listeners. release drops the context,
 * inflater and items, after which getCount reports 0.
 */
package app.theme.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrovan.theme.R;
import com.welrovan.theme.ThemeHelper;
import com.welrovan.theme.store.ThemeTabActivity;

import drawable.PlaceholderDrawable;
import model.ThemeBean;

import java.util.ArrayList;
import java.util.List;

public final class ThemeListAdapter extends BaseAdapter {
    public Context context;
    public List items;
    /**
     * These are scratch values overwritten by each getView and each favorite click, so they
     * describe only the item handled last.
     */
    public boolean favorite;
    public int favoriteCount;
    /**
     * When true, preview loads are queued at Glide's LOW priority instead of HIGH.
     */
    public boolean loadLowQuality = false;
    public LayoutInflater inflater;
    public final int itemWidth;
    public final int itemHeight;

    public ThemeListAdapter(Context context, ArrayList items) {
        this.context = context;
        if (ThemeTabActivity.preloadResources) {
            this.context.getResources();
        }

        this.items = items;
        int columns = this.context.getResources().getInteger(R.integer.theme_list_columns);
        // The width divides screenWidth by the column count after taking out (columns + 1) gaps of 14 *
        // screenDensity. The height keeps a 1.78 ratio. For example, with screenWidth 1080, screenDensity 3 and 3 columns:
        // (1080 - 168) / 3 = 304 wide and 541 high.
        this.itemWidth = (int) ((com.bumptech.glide.f_2.screenWidth - (columns + 1) * 14 * com.bumptech.glide.f_2.screenDensity) / columns);
        this.itemHeight = (int) (this.itemWidth * 1.78F);
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public final void release() {
        this.context = null;
        this.inflater = null;
        // Each bean is released before the list is cleared. The caller's list object is cleared in
        // place, so any other holder of that list sees it empty.
        for (ThemeBean item : (List<ThemeBean>) this.items) {
            item.release();
        }

        this.items.clear();
        this.items = null;
    }

    @Override
    public final int getCount() {
        // A null list, as after release, counts as empty.
        return this.items != null ? this.items.size() : 0;
    }

    @Override
    public final Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Ids are plain positions, so they change whenever the data changes.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;

        // A recycled cell skips inflation, which is why every view below is set again for the new
        // item, including listeners and the tag.
        if (view == null) {
            view = this.inflater.inflate(R.layout.theme_list_item, parent, false);
        }

        ThemeBean item = (ThemeBean) this.items.get(position);
        TextView titleView = view.findViewById(R.id.theme_title);
        ImageView imageView = view.findViewById(R.id.theme_preview);
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.width = this.itemWidth;
        layoutParams.height = this.itemHeight;
        imageView.setLayoutParams(layoutParams);
        imageView.setOnClickListener(new PlayStoreClickListener(this, item, position));
        ImageView favoriteIcon = view.findViewById(R.id.theme_favorite_icon);
        TextView countView = view.findViewById(R.id.theme_favorite_count);
        LinearLayout favoriteLayout = view.findViewById(R.id.theme_favorite);

        try {
            // Items without a previewUrl show the placeholder directly and never reach Glide.
            if (item.previewUrl != null) {
                com.bumptech.glide.Glide.with(this.context).load(item.previewUrl).placeholder(new PlaceholderDrawable(this.context)).priority(this.loadLowQuality ? com.bumptech.glide.Priority.LOW : com.bumptech.glide.Priority.HIGH).into(imageView);
            } else {
                imageView.setImageDrawable(new PlaceholderDrawable(this.context));
            }
        } catch (OutOfMemoryError outOfMemoryError) {
            System.gc();
            imageView.setImageDrawable(new PlaceholderDrawable(this.context));
            outOfMemoryError.printStackTrace();
        } catch (Exception exception) {
            imageView.setImageDrawable(new PlaceholderDrawable(this.context));
            exception.printStackTrace();
        }

        titleView.setText(item.name);
        this.favoriteCount = ThemeHelper.getFavoriteCount(this.context, item.favoriteCount, item.name);
        this.favorite = ThemeHelper.isFavorite(this.context, item.name);
        // The stored count is kept only when it equals the bean's count or is one more. For
        // example, with a bean count of 10, a stored 11 stays 11, while a stored 13 or 9 is reset
        // to 10 and saved.
        int gap = this.favoriteCount - item.favoriteCount;
        if (gap > 1 || gap < 0) {
            this.favoriteCount = item.favoriteCount;
            ThemeHelper.saveFavoriteCount(this.context, item.favoriteCount, item.name);
        }

        countView.setText("" + this.favoriteCount);
        // The bean's favorite flag is overwritten with the stored flag before the icon is chosen.
        favoriteIcon.setImageResource((item.favorite = this.favorite) ? R.drawable.item_like_selected : R.drawable.item_like);
        // A new listener on each bind captures this cell's views and bean, so a recycled cell
        // toggles the item it currently shows.
        favoriteLayout.setOnClickListener(new FavoriteClickListener(this, item, countView, favoriteIcon));
        view.setTag(item);
        return view;
    }
}
