package com.liveeffectlib.edit;

import android.content.Intent;
import android.view.View;

import com.welrovan.theme.store.WallpaperDetailPagerActivity;

import java.util.ArrayList;

import app.theme.ui.WallpaperGridAdapter;
import model.FeedItem;

/** Item clicks by kind: kind 1 opens a wallpaper of a WallpaperGridAdapter in the detail pager. */
public class ItemClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object item;

    public ItemClickDispatcher(int kind, Object owner, Object item) {
        this.kind = kind;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 1: {
                // The pager gets the whole grid and starts at the clicked wallpaper.
                WallpaperGridAdapter adapter = (WallpaperGridAdapter) owner;
                Intent intent = new Intent(adapter.context, WallpaperDetailPagerActivity.class);
                intent.putExtra("wallpaper_list", new ArrayList<FeedItem>(adapter.items));
                intent.putExtra("position", adapter.items.indexOf(item));
                adapter.context.startActivity(intent);
                break;
            }
        }
    }
}
