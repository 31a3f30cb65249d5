/*
 * Binds Item labels into inflated tag_item rows; each row's click listener gets the adapter and
 * the row's position, in mode 1.
 */
package toolbox;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.theme.R;

import java.util.List;

import app.theme.ui.CategoryClickListener;

/** The toolbox's items by label; a tap hands the item's uri back to the caller. */
public class ToolboxAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /** A toolbox entry: its label and the uri it stands for. */
    public static class Item {
        public final String label;
        public final String uri;

        public Item(String label, String uri) {
            this.label = label;
            this.uri = uri;
        }
    }

    public final Activity activity;
    public final List<Item> items;

    public ToolboxAdapter(Activity activity, List<Item> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // ViewHolder is abstract, hence the empty anonymous subclass; attachToRoot false leaves
        // adding the row to RecyclerView.
        return new RecyclerView.ViewHolder(activity.getLayoutInflater().inflate(R.layout.tag_item, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(items.get(position).label);
        // The listener keeps the position it was bound with, so items must not change without a
        // rebind.
        holder.itemView.setOnClickListener(new CategoryClickListener(this, position, 1));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
