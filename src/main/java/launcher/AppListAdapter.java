/*
 * Shows a list of shortcut items, each row an icon and a label, and makes every row launch its
 * item through ItemClickListener type 0. items starts null, which counts as an empty list, and
 * must be assigned before rows appear.
 */
package launcher;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import com.welrovan.os14.launcher.R;

public final class AppListAdapter extends RecyclerView.Adapter {
    public final Context context;
    /**
     * Chooses between the two fixed colour ints used for every label in onBindViewHolder.
     */
    public boolean darkText;
    public final LayoutInflater inflater;
    public List items;

    public AppListAdapter(Context context, boolean darkText) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        AnimationUtils.loadAnimation(context, 17432576);
        this.darkText = darkText;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        List list = this.items;
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        IconViewHolder viewHolder2 = (IconViewHolder) viewHolder;
        // items is non-null here, because a null list gives a count of 0 and nothing is bound.
        viewHolder2.icon.setImageDrawable(((ShortcutItem) this.items.get(i)).icon);
        CharSequence charSequence = ((ShortcutItem) this.items.get(i)).title;
        TextView label = viewHolder2.label;
        label.setText(charSequence);
        label.setTextColor(this.darkText ? -16777216 : -1);
        // The listener captures the bind-time position, so it opens whatever item sits at that
        // index when clicked.
        viewHolder2.itemView.setOnClickListener(new ItemClickListener(this, i, 0));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new IconViewHolder(this.inflater.inflate(R.layout.shortcut_item, viewGroup, false));
    }
}
