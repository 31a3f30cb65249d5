/*
 * Adds a detail layout on top of the download screen. The base onCreate reads the theme and calls
 * the overridden showTheme, which inflates a binding, shows the title and preview, and exposes the
 * screenshot list and spacing for the fragment. The download button's click depends on its state:
 * state 0 goes through ClickDispatcher, state 3 opens the preview, and any other state is ignored.
 * downloadTheme uses FileDownloadTask in place of the base class's task.
 */
package com.welrovan.theme.store;

import android.os.Bundle;

import com.bumptech.glide.Glide;
import com.welrovan.theme.R;

import java.util.List;

import app.launcher.callbacks.ClickDispatcher;
import app.theme.ui.FileDownloadTask;
import app.theme.ui.ThemeDetailFragment;
import common.DialogHelper;
import databinding.ThemeDetailBinding;

/** One theme ("theme"): its preview, likes and download button, and its screenshots below. */
public class ThemeDetailActivity extends ThemeDownloadActivity {
    /** The screenshots the fragment's grid shows. */
    public List<String> items;
    /** Grid spacing in pixels. */
    public int spacing;
    private ThemeDetailBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            // This runs after super.onCreate has already set the detail layout through showTheme,
            // so detail_container is in place. It is skipped on recreation because the fragment
            // manager restores the fragment itself.
            getSupportFragmentManager().beginTransaction().add(R.id.detail_container, new ThemeDetailFragment()).commit();
        }
    }

    @Override
    protected void showTheme() {
        items = theme.images;
        spacing = getResources().getDimensionPixelSize(R.dimen.theme_detail_spacing);
        binding = new ThemeDetailBinding(getLayoutInflater().inflate(R.layout.theme_detail, null));
        setContentView(binding.getRoot());
        binding.titleText.setText(theme.name);
        Glide.with(this).load(theme.previewUrl).into(binding.previewImage);
        // Points the base class's field at this layout's button, so base code that works on
        // downloadButton reaches the button on screen.
        downloadButton = binding.downloadButton;
        downloadButton.listener = this;
        binding.downloadButton.setOnClickListener(v -> {
            if (binding.downloadButton.state == 0) {
                // The download button's prime gate decides (ClickDispatcher 14), then downloadTheme runs.
                new ClickDispatcher(downloadButton, 14).onClick(v);
            } else if (binding.downloadButton.state == 3) {
                // A downloaded theme is previewed, where its wallpaper can be set.
                startActivity(new android.content.Intent(this, ThemePreviewActivity.class).putExtra("theme", theme));
            }
        });
    }

    @Override
    public void downloadTheme() {
        new FileDownloadTask(this, theme.downloadUrl, DialogHelper.themeDir, this).execute();
    }

    public ThemeDetailBinding binding() {
        return binding;
    }
}
