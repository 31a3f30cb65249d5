/*
 * A fragment that takes the theme and binding from its ThemeDetailActivity, sets the like count
 * and icon from ThemeHelper, and attaches the like listener. It then builds a two-column grid of
 * screenshots in code. The grid's adapter binds straight from the activity's items list and loads
 * each image through Glide, tied to this fragment's lifecycle.
 */
package app.theme.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welrovan.theme.R;
import com.welrovan.theme.ThemeHelper;
import com.welrovan.theme.store.ThemeDetailActivity;

import databinding.ThemeDetailBinding;
import model.ThemeBean;

/** The theme detail's screenshot grid (two columns); it also wires the like button. */
public class ThemeDetailFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requireActivity throws if the fragment is not attached, and the cast means this fragment
        // works only inside ThemeDetailActivity.
        ThemeDetailActivity activity = (ThemeDetailActivity) requireActivity();
        ThemeBean theme = activity.theme;
        ThemeDetailBinding binding = activity.binding();
        // The count is written back into the theme bean, so the activity's theme carries the
        // current value.
        theme.favoriteCount = ThemeHelper.getFavoriteCount(activity, theme.favoriteCount, theme.name);
        binding.countText.setText(String.valueOf(theme.favoriteCount));
        binding.favoriteIcon.setImageResource(ThemeHelper.isFavorite(activity, theme.name) ? R.drawable.item_like_selected : R.drawable.item_like);
        binding.favoriteIcon.setOnClickListener(new ThemeClickListener(this, theme, 0, binding));
        RecyclerView grid = new RecyclerView(inflater.getContext());
        grid.setLayoutManager(new GridLayoutManager(inflater.getContext(), 2));
        grid.addItemDecoration(new DetailItemDecoration(activity, this));
        grid.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // An anonymous holder is enough because each cell is a single ImageView bound by
                // position.
                return new RecyclerView.ViewHolder(inflater.inflate(R.layout.theme_screenshot, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                Glide.with(ThemeDetailFragment.this).load(activity.items.get(position)).into((ImageView) holder.itemView);
            }

            @Override
            public int getItemCount() {
                return activity.items.size();
            }
        });
        return grid;
    }
}
