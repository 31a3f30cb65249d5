/*
 * Toggles a theme's favorite state when its favorite control is tapped in an activity-backed theme
 * list. It rereads the stored count and favorite flag into the adapter's shared fields. It then
 * flips the favorite in ThemeHelper storage, on the ThemeBean, and in the count text and heart
 * icon, and plays a scale animation in either case. Only adding a favorite sends the
 * "theme_click_favorite" event.
 */
package app.theme.ui;

import android.app.Activity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrovan.theme.R;
import com.welrovan.theme.ThemeHelper;
import com.welrovan.theme.store.MobclickThemeReceiver;

import model.ThemeBean;

public final class ActivityFavoriteClickListener implements View.OnClickListener {
    public final ActivityThemeListAdapter adapter;
    public final ThemeBean item;
    public final TextView countView;
    public final ImageView favoriteIcon;

    public ActivityFavoriteClickListener(ActivityThemeListAdapter adapter, ThemeBean item, TextView countView, ImageView favoriteIcon) {
        this.adapter = adapter;
        this.item = item;
        this.countView = countView;
        this.favoriteIcon = favoriteIcon;
    }

    @Override
    public final void onClick(View view) {
        Activity context = this.adapter.activity;
        // The adapter's favoriteCount and favorite are single fields that every row's bind and
        // click writes to, so they are reloaded here for this item before being used.
        this.adapter.favoriteCount = ThemeHelper.getFavoriteCount(context, item.favoriteCount, item.name);
        this.adapter.favorite = ThemeHelper.isFavorite(this.adapter.activity, item.name);
        // Each branch writes the new count to the view, to storage and to the bean so the three
        // agree; for example, a stored count of 7 becomes 8 in all three when adding.
        if (!this.adapter.favorite) {
            ThemeHelper.addFavorite(this.adapter.activity, item);
            countView.setText("" + (this.adapter.favoriteCount + 1));
            ThemeHelper.saveFavoriteCount(this.adapter.activity, this.adapter.favoriteCount + 1, item.name);
            item.favoriteCount = this.adapter.favoriteCount + 1;
            favoriteIcon.setImageResource(R.drawable.item_like_selected);
            ThemeHelper.setFavorite(this.adapter.activity, item.name, true);
            item.favorite = true;
            MobclickThemeReceiver.onEvent(this.adapter.activity, "theme_click_favorite");
        } else {
            ThemeHelper.removeFavorite(this.adapter.activity, item);
            // Removing subtracts one with no lower bound, so a stored count of 0 is shown and
            // saved as -1.
            countView.setText("" + (this.adapter.favoriteCount - 1));
            ThemeHelper.saveFavoriteCount(this.adapter.activity, this.adapter.favoriteCount - 1, item.name);
            item.favoriteCount = this.adapter.favoriteCount - 1;
            favoriteIcon.setImageResource(R.drawable.item_like);
            ThemeHelper.setFavorite(this.adapter.activity, item.name, false);
            item.favorite = false;
        }
        favoriteIcon.startAnimation(AnimationUtils.loadAnimation(this.adapter.activity, R.anim.anim_scale));
    }
}
