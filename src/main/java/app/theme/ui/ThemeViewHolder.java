/*
 * Holds either a feed item binding or a plain item view with its title text. Each constructor
 * fills one field and leaves the other null, so callers must read the one that matches.
 */
package app.theme.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.theme.R;

import databinding.FeedItemBinding;

public final class ThemeViewHolder extends RecyclerView.ViewHolder {
    public FeedItemBinding binding;
    public TextView titleView;

    public ThemeViewHolder(FeedItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public ThemeViewHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.title);
    }
}
