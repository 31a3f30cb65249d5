package com.liblauncher.wallpaperwall;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/** The wallpaper wall: every wallpaper of the store in one list; its back button closes it. */
public class WallpaperWallPreviewActivity extends Activity {
    public Binding binding;
    public final ArrayList<Object> wallpapers = new ArrayList<>();
    public RecyclerView.Adapter<?> adapter;

    /** The screen's views. */
    public static class Binding {
        public View loadingView;
        public TextView countText;
        public WallpaperListView listView;
    }
}
