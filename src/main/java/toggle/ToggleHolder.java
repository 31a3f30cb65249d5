/*
 * A plain ViewHolder wrapping a row view, with no cached children.
 */
package toggle;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ToggleHolder extends RecyclerView.ViewHolder {
    public ToggleHolder(View itemView) {
        super(itemView);
    }
}
