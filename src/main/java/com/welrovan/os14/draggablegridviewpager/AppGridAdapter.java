/*
 * Supplies grid cells for the draggable app pager straight from the owning activity's apps list,
 * not from ArrayAdapter's own storage. Count, items, insert and remove all read or change that
 * shared list, so a reorder done through the adapter changes the activity's list directly. Each
 * cell shows the app's title and icon, colors its text and the grid's parent for the night or day
 * setting, and carries its AppInfo as the view tag.
 */
package com.welrovan.os14.draggablegridviewpager;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrovan.os14.launcher.AppInfo;
import com.welrovan.os14.launcher.R;

import java.util.List;

public final class AppGridAdapter extends ArrayAdapter {
    public final DraggableGridViewPagerTestActivity activity;
    public final int layoutRes;

    public AppGridAdapter(DraggableGridViewPagerTestActivity activity, Context context) {
        // The list passed up is null because the overrides below send every read and write to
        // activity.apps.
        super(context, R.layout.draggable_gridview_item, (List) null);
        this.activity = activity;
        layoutRes = R.layout.draggable_gridview_item;
    }


    public final int getCount() {
        // Zero until the activity has filled apps, so no cells are built before then.
        return this.activity.apps != null ? this.activity.apps.size() : 0;
    }

    public final Object getItem(int i) {
        return this.activity.apps.get(i);
    }

    public final View getView(int i, View view, ViewGroup viewGroup) {
        DraggableGridViewPagerTestActivity owner = this.activity;
        if (view == null) {
            view = owner.getLayoutInflater().inflate(layoutRes, viewGroup, false);
        }

        // With no list yet, the recycled or freshly inflated view is returned unbound.
        if (owner.apps == null)
            return view;

        AppInfo appInfo = (AppInfo) owner.apps.get(i);
        ImageView imageView = view.findViewById(R.id.prefs_app_icon);
        TextView textView = view.findViewById(R.id.prefs_app_name);
        textView.setText(appInfo.title);
        // Every bind also repaints the grid's parent, so the last cell bound decides the page
        // background.
        if (owner.nightMode) {
            textView.setTextColor(owner.getResources().getColor(R.color.app_drawer_text_night));
            ((View) viewGroup.getParent()).setBackgroundColor(view.getResources().getColor(R.color.app_drawer_bg_night));
        } else {
            textView.setTextColor(-16777216);
            ((View) viewGroup.getParent()).setBackgroundColor(-328966);
        }

        Bitmap bitmap = appInfo.iconBitmap;
        // A recycled bitmap cannot be drawn, so it falls back to the activity's default icon just
        // as a missing one does.
        if (bitmap != null && !bitmap.isRecycled()) {
            imageView.setImageBitmap(appInfo.iconBitmap);
        } else {
            imageView.setImageDrawable(owner.defaultIcon);
        }

        // The tag lets code that holds only the view find the AppInfo it shows.
        view.setTag(appInfo);
        return view;
    }

    public final void insert(Object obj, int i) {
        this.activity.apps.add(i, (AppInfo) obj);
    }

    public final void remove(Object obj) {
        this.activity.apps.remove((AppInfo) obj);
    }
}
