/*
 * A holder whose TextView is both the row's root view and its label.
 */
package applist;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** One row of an app list: the app's label. */
public class AppViewHolder extends RecyclerView.ViewHolder {
    public final TextView label;

    public AppViewHolder(TextView label) {
        super(label);
        this.label = label;
    }
}
