/*
 * A view holder that keeps its cell's binding, whose root serves as the item view.
 */
package app.theme.ui;

import androidx.recyclerview.widget.RecyclerView;

import databinding.ThemeItemBinding;

/** A cell of the theme preview grid. */
public class PreviewHolder extends RecyclerView.ViewHolder {
    public final ThemeItemBinding binding;

    public PreviewHolder(ThemeItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
