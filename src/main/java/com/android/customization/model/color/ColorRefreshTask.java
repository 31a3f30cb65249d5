/*
 * Completes a custom color apply: it publishes the result flag on the listener's presenter, points
 * the target at the selected options, redraws the target and a differing previous holder, then
 * clears the static pending option.
 */
package com.android.customization.model.color;

import android.util.Log;

public final class ColorRefreshTask implements Runnable {
    public final CustomColorApplyCallback holder;
    public final boolean selected;
    public final ResultCallback target;
    public final ResultCallback previous;

    public ColorRefreshTask(CustomColorApplyCallback holder, boolean selected, ResultCallback target, ResultCallback previous) {
        this.holder = holder;
        this.selected = selected;
        this.target = target;
        this.previous = previous;
    }

    @Override
    public final void run() {
        ResultCallback target = this.target;
        ColorSelectionListener listener = this.holder.listener;
        listener.owner.applySuccess.getLiveData().setValue(this.selected);
        try {
            target.options = listener.owner.selectedOptions;
            target.adapter.notifyDataSetChanged();
            ResultCallback previousTarget = this.previous;
            // A null previous holder, or one equal to the target, is skipped, so the same adapter
            // is not notified twice.
            if (previousTarget != null && previousTarget != target) {
                previousTarget.adapter.notifyDataSetChanged();
            }
        } catch (IllegalArgumentException e) {
            Log.e("测试", "onSuccess: ", e);
        }
        ColorPickerPresenter.pendingOption = null;
    }
}
