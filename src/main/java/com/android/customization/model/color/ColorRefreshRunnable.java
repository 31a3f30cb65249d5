/*
 * Runs after a color apply finishes, to publish the result flag and refresh the affected option
 * lists. The target adopts the presenter's selected options and is redrawn, as is the previously
 * selected holder if it differs. When the pending option is the special one, every other holder
 * except the previous and the selected one is redrawn too, and the static pending option is
 * cleared at the end.
 */
package com.android.customization.model.color;

import android.util.Log;

public final class ColorRefreshRunnable implements Runnable {
    public final ColorApplyCallback owner;
    public final boolean selected;
    public final ResultCallback target;
    public final ResultCallback previous;

    public ColorRefreshRunnable(ColorApplyCallback owner, boolean selected, ResultCallback target, ResultCallback previous) {
        this.owner = owner;
        this.selected = selected;
        this.target = target;
        this.previous = previous;
    }

    @Override
    public final void run() {
        ResultCallback target = this.target;
        ColorPickerPresenter state = this.owner.refreshState;
        state.applySuccess.getLiveData().setValue(this.selected);
        try {
            target.options = state.selectedOptions;
            target.adapter.notifyDataSetChanged();
            ResultCallback previous = this.previous;
            if (previous != null && previous != target) {
                previous.adapter.notifyDataSetChanged();
            }
            if (ColorPickerPresenter.pendingOption instanceof SpecialColorOption) {
                for (ResultCallback holder : state.holders) {
                    if (holder != previous && holder != state.selectedHolder) {
                        holder.adapter.notifyDataSetChanged();
                    }
                }
            }
        } catch (IllegalArgumentException e) {
            Log.e("测试", "onSuccess: ", e);
        }
        // Clearing happens even when a refresh threw, since that exception is caught and logged
        // above.
        ColorPickerPresenter.pendingOption = null;
    }
}
