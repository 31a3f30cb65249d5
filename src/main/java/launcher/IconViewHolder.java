package launcher;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class IconViewHolder extends RecyclerView.ViewHolder {
    public final ImageView icon;
    public final TextView label;

    /**
     * Looks up both views once per holder, so binding does not search the tree again.
     */
    public IconViewHolder(View view) {
        super(view);
        this.icon = (ImageView) view.findViewById(2131362908);
        this.label = (TextView) view.findViewById(2131363272);
    }
}
