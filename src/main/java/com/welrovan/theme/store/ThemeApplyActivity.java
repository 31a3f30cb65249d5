package com.welrovan.theme.store;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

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
}
