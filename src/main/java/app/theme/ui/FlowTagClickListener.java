/*
 * Makes a row of tags act as a single choice that can be cleared. A click selects the tapped
 * child, deselects the rest and stores its index as text in selectedValue. Clicking the child that
 * is already selected nulls selectedValue and sets cleared instead; the filter click handler reads
 * both fields.
 */
package app.theme.ui;

import android.view.View;
import android.widget.TextView;

import com.welrovan.theme.R;
import com.welrovan.theme.store.util.FlowLayout;

public final class FlowTagClickListener implements View.OnClickListener {
    public final FlowLayout layout;
    public final int index;

    public FlowTagClickListener(FlowLayout layout, int index) {
        this.layout = layout;
        this.index = index;
    }

    public void onClick(View view) {
        // Throws NullPointerException if layout is null, before any state changes.
        layout.getClass();

        int i = this.index;

        layout.selectedValue = String.valueOf(i);

        int view_count = layout.getChildCount();
        for (int n = 0; n < view_count; n++) {
            // Every child must be a TextView, or this cast throws.
            TextView view1 = (TextView) layout.getChildAt(n);

            int color_res_id = 0;

            if (n == i) {
                if (!view1.isSelected()) {
                    layout.cleared = false;

                    view1.setSelected(true);
                    color_res_id = R.color.tag_selected;
                } else {
                    layout.selectedValue = null;

                    layout.cleared = true;
                    view1.setSelected(false);
                    color_res_id = R.color.tag_normal;
                }
            } else {
                view1.setSelected(false);
                color_res_id = R.color.tag_normal;
            }

            color_res_id = layout.getResources().getColor(color_res_id);
            view1.setTextColor(color_res_id);
        }
    }
}
