/*
 * Builds each row in code, a weighted label beside a fixed-size switch, and binds it from items;
 * every tap goes to a SelectClickListener for that item and holder.
 */
package toggle;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.select.adapter.SelectClickListener;

import com.material.widget.Switch;

import java.util.List;

/** A list of rows with a label and a switch, one per ToggleItem; a tap flips the item. */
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
        LinearLayout row = new LinearLayout(parent.getContext());
        // The padding, and the switch's 120 x 72 size below, are raw pixels, not dp.
        row.setPadding(32, 24, 32, 24);
        // Width 0 with weight 1 lets the label take the width the switch leaves; -2 is
        // WRAP_CONTENT.
        row.addView(new TextView(parent.getContext()), new LinearLayout.LayoutParams(0, -2, 1));
        row.addView(new Switch(parent.getContext(), null), new LinearLayout.LayoutParams(120, 72));
        return new ToggleHolder(row);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ToggleItem item = items.get(position);
        // Child 0 is the label and child 1 the switch, the order in which onCreateViewHolder adds
        // them.
        ViewGroup row = (ViewGroup) holder.itemView;
        ((TextView) row.getChildAt(0)).setText(item.label);
        ((Switch) row.getChildAt(1)).setChecked(item.selected);
        // Set anew on each bind, so a recycled row never acts on the item it showed before.
        holder.itemView.setOnClickListener(new SelectClickListener(this, item, holder, 1));
    }
}
