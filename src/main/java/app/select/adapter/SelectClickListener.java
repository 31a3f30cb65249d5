/*
 * Handles row taps for two kinds of list, chosen by mode: 0 for the app-selection grid and any
 * other value for toggle rows. In mode 0 the item and adapter are an AppSelectItem and a
 * SelectAdapter, and a tap flips the selection, repaints the check icon in place and notifies the
 * adapter's controller. Other modes treat them as a ToggleItem and a ToggleAdapter and rebind the
 * tapped row.
 */
package app.select.adapter;

import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import appselect.SelectAppsController;

import com.welrovan.select.activities.SelectAppsActivity;

import appmodel.AppSelectItem;

import toggle.ToggleHolder;
import toggle.ToggleItem;
import toggle.ToggleAdapter;
import com.welrovan.os14.launcher.R;

public final class SelectClickListener implements View.OnClickListener {
    public final int mode;
    public final RecyclerView.Adapter adapter;
    public final Object item;
    public final RecyclerView.ViewHolder holder;

    public SelectClickListener(RecyclerView.Adapter adapter, Object item, RecyclerView.ViewHolder viewHolder, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.item = item;
        this.holder = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        int i;
        switch (this.mode) {
            case 0:
                AppSelectItem appSelectItem = (AppSelectItem) this.item;
                SelectAdapter selectAdapter = (SelectAdapter) this.adapter;
                // Only a new selection is limited; deselecting always goes through.
                if (!appSelectItem.selected) {
                    SelectAppsController controller = selectAdapter.activityHost;
                    if (controller != null) {
                        // Refuse a new selection once the activity's maximum is reached
                        if (SelectAppsActivity.selectItems != null) {
                            // Counts selected entries in the activity's static selectItems, not in
                            // this adapter's list; a null list counts as zero.
                            i = 0;
                            for (int i2 = 0; i2 < SelectAppsActivity.selectItems.size(); i2++) {
                                if (((AppSelectItem) SelectAppsActivity.selectItems.get(i2)).selected) {
                                    i++;
                                }
                            }
                        } else {
                            i = 0;
                        }
                        // With maxSelectCount 3 and three entries already selected, i is 3, so the
                        // tap is refused before the flag changes.
                        if (i >= ((SelectAppsActivity) controller.activity).maxSelectCount) {
                            Toast.makeText(view.getContext(), "Over max limit", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                }
                // The icon is updated directly on this holder instead of through
                // notifyItemChanged.
                appSelectItem.selected = !appSelectItem.selected;
                ((SelectItemHolder) this.holder).selectIcon.setImageResource(appSelectItem.selected ? R.drawable.select_checked : R.drawable.select_unchecked);
                SelectAppsController controller2 = selectAdapter.activityHost;
                if (controller2 == null) {
                    return;
                }
                // Runs only after the flag has flipped, so the controller sees the new state.
                controller2.onSelectionChanged();
                return;
            default:
                ToggleItem toggleItem = (ToggleItem) this.item;
                toggleItem.selected = !toggleItem.selected;
                // Position is read at tap time rather than bind time, so it follows rows that have
                // moved since binding.
                i = ((ToggleHolder) this.holder).getAdapterPosition();
                ((ToggleAdapter) this.adapter).notifyItemChanged(i);
                return;
        }
    }
}
