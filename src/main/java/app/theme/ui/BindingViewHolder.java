/*
 * Wraps a feed item binding as a RecyclerView view holder, using the binding's root view as the
 * item view.
 */
package app.theme.ui;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import databinding.FeedItemBinding;

public final class BindingViewHolder extends RecyclerView.ViewHolder {
    public final ViewDataBinding binding;

    public BindingViewHolder(FeedItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
