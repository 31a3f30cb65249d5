/*
 * Toggles a theme's favorite state when its favorite area in ThemeListAdapter's grid is tapped. It
 * reloads the stored count and flag for the item into the adapter's shared fields and adds or
 * removes the favorite in ThemeHelper. It then moves the count by one, keeps the count text, icon,
 * stored values and ThemeBean in step, and plays a scale animation. It takes its context from the
 * adapter and sends no event.
 */
package app.theme.ui;

import android.content.Context;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrovan.theme.R;
import com.welrovan.theme.ThemeHelper;

import model.ThemeBean;

public final class FavoriteClickListener implements View.OnClickListener {
    public final ThemeListAdapter adapter;
    public final ThemeBean item;
    public final TextView countView;
    public final ImageView favoriteIcon;

    public FavoriteClickListener(ThemeListAdapter adapter, ThemeBean item, TextView countView, ImageView favoriteIcon) {
        this.adapter = adapter;
        this.item = item;
        this.countView = countView;
        this.favoriteIcon = favoriteIcon;
    }

    @Override
    public final void onClick(View view) {
        Context context = this.adapter.context;
        // The adapter fields may still hold values from whichever row was bound last, so they are
        // reread for this item.
        this.adapter.favoriteCount = ThemeHelper.getFavoriteCount(context, item.favoriteCount, item.name);
        this.adapter.favorite = ThemeHelper.isFavorite(this.adapter.context, item.name);
        if (!this.adapter.favorite) {
            ThemeHelper.addFavorite(this.adapter.context, item);
            // Adding counts up by one in the view, in storage and on the bean; for example, a
            // stored 12 becomes 13 everywhere.
            countView.setText("" + (this.adapter.favoriteCount + 1));
            ThemeHelper.saveFavoriteCount(this.adapter.context, this.adapter.favoriteCount + 1, item.name);
            item.favoriteCount = this.adapter.favoriteCount + 1;
            favoriteIcon.setImageResource(R.drawable.item_like_selected);
            ThemeHelper.setFavorite(this.adapter.context, item.name, true);
            item.favorite = true;
        } else {
            ThemeHelper.removeFavorite(this.adapter.context, item);
            // Removing counts down by one with no lower bound, so a stored 0 becomes -1.
            countView.setText("" + (this.adapter.favoriteCount - 1));
            ThemeHelper.saveFavoriteCount(this.adapter.context, this.adapter.favoriteCount - 1, item.name);
            item.favoriteCount = this.adapter.favoriteCount - 1;
            favoriteIcon.setImageResource(R.drawable.item_like);
            ThemeHelper.setFavorite(this.adapter.context, item.name, false);
            item.favorite = false;
        }
        favoriteIcon.startAnimation(AnimationUtils.loadAnimation(this.adapter.context, R.anim.anim_scale));
    }
}
