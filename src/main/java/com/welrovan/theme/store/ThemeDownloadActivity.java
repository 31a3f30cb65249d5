/*
 * Reads the serialized theme from the intent in onCreate and passes layout work to showTheme,
 * which subclasses override. The base showTheme wires the download button and the favourite heart
 * through ClickDispatcher, and fills the count and heart from ThemeHelper, keyed by the theme's
 * name. downloadTheme, onAdRewarded and onWallpaperApplied are public entry points for the
 * download, reward and wallpaper steps; the last one closes the screen. Views and state are kept
 * in public fields so those steps can read and update them.
 */
package com.welrovan.theme.store;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.welrovan.theme.R;

import com.welrovan.theme.ThemeHelper;

import app.launcher.callbacks.ClickDispatcher;
import app.theme.ui.DownloadScreenFileTask;
import common.DialogHelper;
import model.ThemeBean;

/** Downloads a theme ("theme") into the theme folder and applies it. */
public class ThemeDownloadActivity extends FragmentActivity implements themestore.DownloadButtonListener {
    public ThemeBean theme;
    public DownLoadButton downloadButton;
    /** A watched reward ad unlocks this theme's download. */
    public boolean rewardUnlocked;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        theme = (ThemeBean) getIntent().getSerializableExtra("theme");
        // theme must be set before this call, because the base and overriding versions both read
        // it.
        showTheme();
    }

    /** Shows the title, the download button and the heart; the detail screen shows its own. */
    protected void showTheme() {
        setContentView(R.layout.theme_download);
        ((TextView) findViewById(R.id.title_text)).setText(theme.name);
        downloadButton = findViewById(R.id.download_button);
        // The button reports its progress back to this activity through the DownloadButtonListener
        // interface.
        downloadButton.listener = this;
        likeCountView = findViewById(R.id.like_count);
        favoriteView = findViewById(R.id.like_button);
        // The button downloads, then applies; the heart toggles the favourite.
        downloadButton.setOnClickListener(new ClickDispatcher(downloadButton, 14));
        favoriteView.setOnClickListener(new ClickDispatcher(this, 16));
        // ThemeHelper receives the server's favoriteCount and the name as the key, and the shown
        // number is whatever it returns.
        likeCountView.setText(String.valueOf(ThemeHelper.getFavoriteCount(this, theme.favoriteCount, theme.name)));
        favoriteView.setImageResource(ThemeHelper.isFavorite(this, theme.name) ? R.drawable.item_like_selected : R.drawable.item_like);
    }

    public void downloadTheme() {
        new DownloadScreenFileTask(this, theme.downloadUrl, DialogHelper.themeDir, this).execute();
    }

    /** The reward ad was watched: the theme is unlocked and downloads, and prime themes are free for the rest of the day. */
    public void onAdRewarded() {
        rewardUnlocked = true;
        com.android.wallpaper.module.PrimeHelper.markRewardVideoPrimeUser(this);
        downloadTheme();
    }

    /** The theme's wallpaper is set: the applied theme is confirmed and the screen closes. */
    public void onWallpaperApplied() {
        // The dialog may never have been created, so it is dismissed only when present.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        Toast.makeText(this, R.string.theme_applied, Toast.LENGTH_SHORT).show();
        finish();
    }

    /** The activity the loading dialog is built on. */
    public ThemeDownloadActivity hostActivity = this;
    public ProgressDialog progressDialog;
    public int likeCount;
    public boolean isFavorite;
    public TextView likeCountView;
    public ImageView favoriteView;
}
