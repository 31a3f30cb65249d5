/*
 * Looks up the shortcut_icon and shortcut_label views once per inflated row, so AppListAdapter can
 * bind them directly each time.
 */
package launcher;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import com.welrovan.os14.launcher.R;

public final class IconViewHolder extends RecyclerView.ViewHolder {
    public final ImageView icon;
    public final TextView label;

    public IconViewHolder(View view) {
        super(view);
        this.icon = view.findViewById(R.id.shortcut_icon);
        this.label = view.findViewById(R.id.shortcut_label);
    }
}
