/*
 * A recycler adapter that shows each category name in an inflated text cell and gives each cell a
 * CategoryClickListener of kind 0, holding this adapter and the position.
 */
package app.theme.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.theme.R;

import java.util.List;

/** The wallpaper categories by name; a tap opens the category. */
public class WallpaperCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final List<String> items;

    public WallpaperCategoryAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.tag_item, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(items.get(position));
        // A new listener is set on every bind, so a recycled cell always carries its current
        // position.
        holder.itemView.setOnClickListener(new CategoryClickListener(this, position, 0));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
