/*
 * An image view holding at most one switch binding, which unbind() releases and clears.
 */
package com.welrovan.os14.switchwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import ui.widget.SwitchBinding;

/** One tile of the switch widget, showing the switch bound to it. */
public class SwitchViewImageView extends ImageView {
    public SwitchBinding binding;

    public SwitchViewImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Releases the bound switch, if any. */
    public void unbind() {
        if (binding != null) {
            binding.release();
            // Cleared after release, so a second unbind() does nothing instead of releasing again.
            binding = null;
        }
    }
}
