/*
 * Builds the icon-back style row of the customization page. The constructor seeds the option list
 * with the applied back. createView lays out a titled section with a horizontal chip list, assigns
 * the adapter and queues the provider load on the provider's single background thread. The adapter
 * draws one chip for each entry of options. Tapping a chip moves selectedOption and redraws every
 * chip, so exactly one is marked.
 */
package iconstyle;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.customization.model.iconback.IconBackOption;
import com.android.wallpaper.picker.SectionView;
import com.welrovan.os14.R;

import app.launcher.callbacks.DispatchRunnable;
import iconback.IconBackHolder;
import iconback.IconBackPicker;
import provider.BlurLoader;
import sections.ViewModelStoreModel;

/**
 * The icon back style section: its options are the icon-back names of the blur provider, loaded
 * off the main thread (DispatchRunnable 6) into this picker (WrappedTargetCallback); the applied back until they come.
 */
public class IconStylePresenter extends IconBackPicker implements ViewModelStoreModel {

    /** Starts at the applied back. */
    public IconStylePresenter(Context context) {
        // The row is never empty before loading: it shows one chip for the back currently applied,
        // and that chip is also the selected one.
        selectedOption = new IconBackOption(IconBackHolder.applied(context));
        options.add(selectedOption);
    }

    @Override
    public SectionView createView(Context context) {
        SectionView section = sections.OptionRow.titled(new SectionView(context, null), context.getText(R.string.icon_style_section));
        RecyclerView row = new RecyclerView(context);
        row.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        adapter = new OptionAdapter();
        row.setAdapter(adapter);
        section.addView(row);
        // The load runs on BlurLoader's shared single-thread executor, so it waits behind any
        // provider call queued before it.
        BlurLoader.executor.submit(new DispatchRunnable(6, IconBackHolder.getInstance(context),
                new androidx.window.embedding.WrappedTargetCallback(this)));
        return section;
    }

    /** One chip an option; a tap makes it the chosen one. */
    private final class OptionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView chip = new TextView(parent.getContext());
            // Eight density-independent pixels: on a density of 2.0 the padding is 16 px on each
            // side.
            int pad = (int) (8 * parent.getResources().getDisplayMetrics().density);
            chip.setPadding(pad, pad, pad, pad);
            return new RecyclerView.ViewHolder(chip) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            IconBackOption option = (IconBackOption) options.get(position);
            TextView chip = (TextView) holder.itemView;
            chip.setText(option.name);
            // Marking compares references, so a chip is marked only when its option object is the
            // very one in selectedOption, not just one with the same name.
            sections.OptionRow.mark(chip, option == selectedOption);
            chip.setOnClickListener(v -> {
                selectedOption = option;
                // Every chip is rebound because the chip that was marked before must lose its mark
                // too.
                notifyDataSetChanged();
            });
        }

        @Override
        public int getItemCount() {
            return options.size();
        }
    }
}
