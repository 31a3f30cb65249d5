/*
 * A list adapter that binds each theme row: the name, a preview loaded through Glide with a
 * placeholder, and the like count and state read from ThemeHelper. Each row's like button gets its
 * own listener over the item and that row's count and icon views.
 */
package app.theme.ui;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.welrovan.theme.R;
import com.welrovan.theme.ThemeHelper;

import java.util.List;

import drawable.PlaceholderDrawable;
import model.ThemeBean;

/**
 * Theme rows of an activity's list, in the row layout of ThemeListAdapter. favorite and
 * favoriteCount are scratch fields shared with ActivityFavoriteClickListener.
 */
public class ActivityThemeListAdapter extends BaseAdapter {
    public final Activity activity;
    public final List<ThemeBean> items;
    public boolean favorite;
    public int favoriteCount;

    public ActivityThemeListAdapter(Activity activity, List<ThemeBean> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id names a theme only while the list stays
        // unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is, and every view below is set again, so nothing from
        // its previous item is shown.
        View view = convertView != null ? convertView : activity.getLayoutInflater().inflate(R.layout.theme_list_item, parent, false);
        ThemeBean item = items.get(position);
        ((TextView) view.findViewById(R.id.theme_title)).setText(item.name);
        ImageView preview = view.findViewById(R.id.theme_preview);
        Glide.with(activity).load(item.previewUrl).placeholder(new PlaceholderDrawable(activity)).into(preview);
        TextView countView = view.findViewById(R.id.theme_favorite_count);
        ImageView favoriteIcon = view.findViewById(R.id.theme_favorite_icon);
        // These adapter-wide fields are overwritten for each row bound, so after a pass they hold
        // the last row bound.
        favoriteCount = ThemeHelper.getFavoriteCount(activity, item.favoriteCount, item.name);
        // The stored favorite state is also written back into the bean, so the item matches
        // ThemeHelper.
        favorite = item.favorite = ThemeHelper.isFavorite(activity, item.name);
        countView.setText("" + favoriteCount);
        favoriteIcon.setImageResource(favorite ? R.drawable.item_like_selected : R.drawable.item_like);
        view.findViewById(R.id.theme_favorite).setOnClickListener(new ActivityFavoriteClickListener(this, item, countView, favoriteIcon));
        return view;
    }
}
