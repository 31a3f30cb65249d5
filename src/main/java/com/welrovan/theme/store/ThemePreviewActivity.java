/*
 * Builds the preview from the theme's folder under the theme directory: preview.jpg as the
 * background, and up to eight launcher apps, each paired with icons/<package>.png from that folder
 * and the app's own icon. loadItems fills the static items list before the adapter is created. The
 * wallpaper button runs WallpaperSetter on a worker thread and shows the result in a toast on the
 * UI thread.
 */
package com.welrovan.theme.store;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.Toast;

import androidx.core.graphics.drawable.DrawableKt;
import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.theme.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.theme.ui.PreviewAdapter;
import app.theme.ui.WallpaperSetter;
import common.DialogHelper;
import model.ThemeBean;

/**
 * Previews a downloaded theme ("theme"): the first apps' icons as the theme draws them, over its
 * preview picture, with a button that sets the theme's wallpaper.
 */
public class ThemePreviewActivity extends Activity {
    /** One previewed app: its label, the theme's icon (null if the theme has none) and its own icon. */
    public static class Item {
        public final String title;
        public final Bitmap bitmap;
        public final Bitmap defaultBitmap;

        public Item(String title, Bitmap bitmap, Bitmap defaultBitmap) {
            this.title = title;
            this.bitmap = bitmap;
            this.defaultBitmap = defaultBitmap;
        }
    }

    /**
     * Static and cleared on every load, so it holds only the items of the most recently opened
     * preview.
     */
    public static final List<Item> items = new ArrayList<>();
    public DisplayMetrics dm;
    public Bitmap previewBitmap;
    private ThemeBean theme;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.theme_preview);
        dm = getResources().getDisplayMetrics();
        theme = (ThemeBean) getIntent().getSerializableExtra("theme");
        // decodeFile returns null when the folder has no preview.jpg, and previewBitmap is then
        // null.
        previewBitmap = BitmapFactory.decodeFile(new File(getCachedFile(), "preview.jpg").getPath());
        loadItems();
        RecyclerView grid = findViewById(R.id.preview_grid);
        PreviewAdapter adapter = new PreviewAdapter(this, this);
        grid.setLayoutManager(adapter.getLayoutManager());
        grid.addItemDecoration(adapter.getItemDecoration());
        grid.setAdapter(adapter);
        findViewById(R.id.set_wallpaper).setOnClickListener(v -> new Thread(() -> {
            // A non-null result from setWallpaper counts as success; null shows the
            // missing-wallpaper message.
            boolean set = new WallpaperSetter(this, new File(getCachedFile(), "wallpaper.jpg").getPath()).setWallpaper() != null;
            runOnUiThread(() -> Toast.makeText(this, set ? R.string.wallpaper_set : R.string.wallpaper_missing, Toast.LENGTH_SHORT).show());
        }).start());
    }

    /** The theme's unpacked folder. */
    public File getCachedFile() {
        // Depends on theme, so it is valid only after onCreate has read the extra.
        return new File(DialogHelper.themeDir, theme.name);
    }

    /** The first eight apps, each with the icon the theme has for it under icons/<package>.png. */
    private void loadItems() {
        items.clear();
        PackageManager pm = getPackageManager();
        List<ResolveInfo> apps = pm.queryIntentActivities(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0);
        // Takes the first eight apps in the order PackageManager returns them; fewer apps give
        // fewer items, and none gives an empty list.
        for (ResolveInfo app : apps.subList(0, Math.min(8, apps.size()))) {
            File icon = new File(getCachedFile(), "icons/" + app.activityInfo.packageName + ".png");
            // decodeFile returns null when the theme has no icon for that package, which becomes
            // the Item's null bitmap. The app's own icon is drawn square at densityDpi / 4 pixels,
            // so 120 px at 480 dpi.
            items.add(new Item(app.loadLabel(pm).toString(), BitmapFactory.decodeFile(icon.getPath()),
                    DrawableKt.toBitmap(app.loadIcon(pm), dm.densityDpi / 4, dm.densityDpi / 4, null)));
        }
    }
}
