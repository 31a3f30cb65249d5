package toggle;

import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import app.select.adapter.SelectClickListener;

import java.util.List;

/** A list of check boxes, one per ToggleItem; a tap flips the item. */
public class ToggleAdapter extends RecyclerView.Adapter {
    public final List<ToggleItem> items;

    public ToggleAdapter(List<ToggleItem> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ToggleHolder(new CheckBox(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ToggleItem item = items.get(position);
        ((CheckBox) holder.itemView).setText(item.label);
        ((CheckBox) holder.itemView).setChecked(item.selected);
        holder.itemView.setOnClickListener(new SelectClickListener(this, item, holder, 1));
    }
}
