package com.welrovan.theme.store;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrovan.theme.ThemeHelper;

import model.ThemeBean;

/** Shows one theme to apply, with its favourite button and count. */
public class ThemeApplyActivity extends Activity {
    public ThemeBean bean;
    // the favourite count shown
    public int position;
    public boolean isFavorite;
    public TextView counter;
    public ImageView favoriteIcon;
    // set once the preview has loaded
    public boolean canApply;

    /** Reloads the shown theme's stored favourite state and count into the views. */
    public void refresh() {
        // A bean with no source uses the remote count and key, any other the local ones.
        String key = bean.source == null ? bean.remoteKey : bean.localKey;
        position = ThemeHelper.getFavoriteCount(this, bean.source == null ? bean.remoteFavCount : bean.localFavCount, key);
        isFavorite = ThemeHelper.isFavorite(this, key);
        counter.setText(String.valueOf(position));
        favoriteIcon.setImageResource(isFavorite ? 2131231933 : 2131231932);
    }
}
