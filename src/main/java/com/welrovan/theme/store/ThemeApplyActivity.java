/*
 * Opens one theme passed as a serialized ThemeBean and shows its name, with its folder's
 * wallpaper.jpg as the preview. It holds the favourite views and state that refresh fills in. The
 * apply button does nothing until canApply becomes true; after that it broadcasts the theme's name
 * to an action limited to this app's own package, then closes. refresh chooses the remote or local
 * key and count depending on whether the bean has a source.
 */
package com.welrovan.theme.store;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.billingclient.api.DeferredActionTarget;
import com.android.customization.model.color.DeferredActionRunnable;
import com.welrovan.theme.R;
import com.welrovan.theme.ThemeHelper;

import java.io.File;

import app.blur.DispatchRunnable;
import app.clicklistener.ClickHandler;
import model.ThemeBean;

/** Shows one of the user's themes ("theme") to apply, with its favourite button and count. */
public class ThemeApplyActivity extends Activity {
    public ThemeBean bean;
    // the favourite count shown
    public int position;
    public boolean isFavorite;
    public TextView counter;
    public ImageView favoriteIcon;
    // set once the preview has loaded
    public boolean canApply;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.theme_apply);
        // The extra is a precondition: bean.name is read on the next line.
        bean = (ThemeBean) getIntent().getSerializableExtra("theme");
        ((TextView) findViewById(R.id.title_text)).setText(bean.name);
        counter = findViewById(R.id.like_count);
        favoriteIcon = findViewById(R.id.like_button);
        favoriteIcon.setOnClickListener(new ClickHandler(this, 9));
        // The theme's wallpaper is its preview; once it is shown the theme may be applied.
        ImageView preview = findViewById(R.id.apply_preview);
        // decodeFile returns null for a missing or unreadable file, which leaves the preview empty
        // instead of throwing.
        preview.setImageBitmap(BitmapFactory.decodeFile(new File(bean.source, "wallpaper.jpg").getPath()));
        preview.post(new DispatchRunnable(this, 16));
        findViewById(R.id.apply_button).setOnClickListener(v -> {
            // Taps that come before the preview step sets canApply are dropped, so no broadcast is
            // sent for them.
            if (!canApply) return;
            // The launcher's apply receiver takes the theme by its folder name.
            sendBroadcast(new Intent(getPackageName() + ".ACTION_APPLY_THEME").setPackage(getPackageName())
                    .putExtra("EXTRA_THEME_FILE_NAME", bean.name));
            finish();
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        new DeferredActionRunnable(new DeferredActionTarget(this), 6).run();
    }

    /** Reloads the shown theme's stored favourite state and count into the views. */
    public void refresh() {
        // A bean with no source uses the remote count and key, any other the local ones.
        String key = bean.source == null ? bean.remoteKey : bean.localKey;
        // Rows from TabView always carry a folder path, so they use localKey (the folder name) and
        // localFavCount. A bean whose source is null uses remoteKey and remoteFavCount.
        position = ThemeHelper.getFavoriteCount(this, bean.source == null ? bean.remoteFavCount : bean.localFavCount, key);
        isFavorite = ThemeHelper.isFavorite(this, key);
        // The count shown is the value ThemeHelper returned, not the bean's raw count.
        counter.setText(String.valueOf(position));
        favoriteIcon.setImageResource(isFavorite ? R.drawable.item_like_selected : R.drawable.item_like);
    }
}
