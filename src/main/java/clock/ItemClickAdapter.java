/*
 * Adapter that inflates the platform's one-line list row for each CharSequence. Each bound row
 * gets a new ItemClickListener holding this adapter and the row's position.
 */
package clock;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import launcher.ItemClickListener;

import java.util.List;

/** A list of text rows that reports the tapped position to itemClickListener. */
public class ItemClickAdapter extends RecyclerView.Adapter {
    public final List<CharSequence> items;
    public AdapterView.OnItemClickListener itemClickListener;

    public ItemClickAdapter(List<CharSequence> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // simple_list_item_1's root is a TextView, which lets this cast and the one in
        // onBindViewHolder hold.
        TextView row = (TextView) LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the row.
        return new RecyclerView.ViewHolder(row) { };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(items.get(position));
        // A new listener is made on every bind, so a row carries the position it was last bound
        // to.
        holder.itemView.setOnClickListener(new ItemClickListener(this, position, 1));
    }
}
