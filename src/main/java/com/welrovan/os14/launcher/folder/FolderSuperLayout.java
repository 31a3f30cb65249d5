/*
 * Workspace view for the super folder: a four-column grid listing the first seven launcher apps
 * plus a trailing "More" item, over a translucent black layer that an applied picture replaces.
 * The background path lives in the "super_folder" preferences. The view reads it when built and
 * again on every change while attached, and each read posts a DispatchRunnable that carries the
 * path. create wraps the folder in a holder whose Intent tag names FolderSuperConfigActivity.
 */
package com.welrovan.os14.launcher.folder;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import java.util.List;
import app.frame.ItemClickListener;
import app.launcher.callbacks.DispatchClickListener;
import app.launcher.callbacks.DispatchRunnable;

/** A super folder on the workspace: a large folder over a chosen background picture. */
public class FolderSuperLayout extends FrameLayout implements SharedPreferences.OnSharedPreferenceChangeListener {
    /** The apps the folder lists before its "More" item. */
    static final int SHOWN_APPS = 7;
    public String bgFilePath;

    public FolderSuperLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        List<CharSequence> labels = new ArrayList<>();
        List<Intent> intents = new ArrayList<>();
        PackageManager pm = context.getPackageManager();
        // Every launcher activity is visited, but only the first SHOWN_APPS in the package
        // manager's order are kept; labels and intents stay index-aligned for the adapter.
        for (ResolveInfo app : pm.queryIntentActivities(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0)) {
            if (labels.size() < SHOWN_APPS) {
                labels.add(app.loadLabel(pm));
                intents.add(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                        .setClassName(app.activityInfo.packageName, app.activityInfo.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        }
        RecyclerView list = new RecyclerView(context);
        // Seven apps plus "More" fill exactly two rows of four.
        list.setLayoutManager(new GridLayoutManager(context, 4));
        list.setAdapter(new SuperFolderRvAdapter(this, labels, intents));
        addView(list);
        // A tap beside the apps goes to the launcher like the folder's "More".
        setOnClickListener(new DispatchClickListener(this, 8));
        // Translucent black at alpha 0x66 stays as the background unless updateBgFilePath sets a
        // picture.
        setBackgroundColor(0x66000000);
        readBackground();
    }

    /** The super folder as a page holds it: its holder's tag opens the folder's config screen. */
    public static View create(Context context) {
        FrameLayout holder = new FrameLayout(context);
        holder.setTag(new Intent(context, FolderSuperConfigActivity.class));
        holder.addView(new FolderSuperLayout(context, null));
        return holder;
    }

    /**
     * This is the same preference file that FolderSuperConfigActivity.applyConfig writes to.
     */
    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("super_folder", Context.MODE_PRIVATE);
    }

    /** Shows the applied background picture, if one was applied. */
    private void readBackground() {
        String path = prefs(getContext()).getString("bg_file_path", null);
        if (path != null) {
            // post puts the work on the view's message queue, so it runs after construction even
            // though the view is not attached yet. With no stored path nothing is posted and the
            // current background stays.
            post(new DispatchRunnable(13, this, new SuperFolderBgItem(path)));
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Listening only while attached, paired with the unregister on detach, keeps a detached
        // view from reloading its background.
        prefs(getContext()).registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        prefs(getContext()).unregisterOnSharedPreferenceChangeListener(this);
        super.onDetachedFromWindow();
    }

    /** The config screen applied a background. */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        // Any key change in the file triggers a reread, not only a change to bg_file_path.
        readBackground();
    }

    public void updateBgFilePath(SuperFolderBgItem item) {
        bgFilePath = item.filePath;
        // Drawable.createFromPath returns null for a file it cannot decode, which leaves the view
        // without any background.
        setBackground(Drawable.createFromPath(item.filePath));
    }
    /** True while the list is swiped open to show the folder's other apps. */
    public boolean swiperOpen;

    /** The folder's app launch intents by label, then a "More" item. */
    public static class SuperFolderRvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final FolderSuperLayout layout;
        public final List<CharSequence> labels;
        public final List<Intent> intents;

        public SuperFolderRvAdapter(FolderSuperLayout layout, List<CharSequence> labels, List<Intent> intents) {
            this.layout = layout;
            this.labels = labels;
            this.intents = intents;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView view = new TextView(parent.getContext());
            view.setTextColor(0xFFFFFFFF);
            // The padding is in raw pixels, not dp.
            view.setPadding(16, 24, 16, 24);
            // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            TextView view = (TextView) holder.itemView;
            // The one position past the last label is the "More" item; it has no intent, so its
            // tag is null.
            boolean more = position == labels.size();
            view.setText(more ? view.getContext().getString(com.welrovan.os14.launcher.R.string.super_folder_more) : labels.get(position));
            view.setTag(more ? null : intents.get(position));
            view.setOnClickListener(new ItemClickListener(layout, position, this, 1));
        }

        @Override
        public int getItemCount() {
            // Always one more than the number of labels, so "More" shows even when no app was
            // found.
            return labels.size() + 1;
        }
    }
}
