/*
 * Shows AppSelectItem entries as RecyclerView cells with a check mark, an icon and a label. Each
 * bind attaches a new mode-0 SelectClickListener that holds this adapter, the item and its holder.
 * activityHost is set from outside after construction; while it is null, taps still toggle but no
 * limit or callback applies.
 */
package app.select.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import appselect.SelectAppsController;

import appmodel.AppSelectItem;

import java.util.ArrayList;
import com.welrovan.os14.launcher.R;

public final class SelectAdapter extends RecyclerView.Adapter {
    public final LayoutInflater inflater;
    /**
     * Kept as passed, not copied; a null list is reported as zero items.
     */
    public final ArrayList items;
    /**
     * Kept so SelectItemHolder can size each cell from this list's measured width.
     */
    public final RecyclerView recyclerView;
    public SelectAppsController activityHost;

    public SelectAdapter(Context context, RecyclerView recyclerView, ArrayList items) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.recyclerView = recyclerView;
    }

    @Override
    public final int getItemCount() {
        ArrayList items = this.items;
        return items != null ? items.size() : 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SelectItemHolder selectHolder = (SelectItemHolder) holder;
        AppSelectItem appItem = (AppSelectItem) items.get(position);

        // Set on every bind so a recycled holder never keeps the previous item's check state.
        selectHolder.selectIcon.setImageResource(appItem.selected ? R.drawable.select_checked : R.drawable.select_unchecked);
        selectHolder.thumbnail.setImageBitmap(appItem.icon);
        selectHolder.label.setText(appItem.label);
        selectHolder.itemView.setOnClickListener(new SelectClickListener(this, appItem, selectHolder, 0));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SelectItemHolder(this, inflater.inflate(R.layout.select_app_item, parent, false));
    }
}
