package com.welrovan.os14.launcher.folder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import java.util.List;
import app.frame.ItemClickListener;

/** A super folder on the workspace: a large folder over a chosen background picture. */
public class FolderSuperLayout extends FrameLayout {
    public String bgFilePath;

    public FolderSuperLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void updateBgFilePath(SuperFolderBgItem item) {
        bgFilePath = item.filePath;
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
            return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            TextView view = (TextView) holder.itemView;
            boolean more = position == labels.size();
            view.setText(more ? "More" : labels.get(position));
            view.setTag(more ? null : intents.get(position));
            view.setOnClickListener(new ItemClickListener(layout, position, this, 1));
        }

        @Override
        public int getItemCount() {
            return labels.size() + 1;
        }
    }
}
