/*
 * Holds the check mark, icon and label views of one select_app_item cell and sizes the cell when
 * it is created.
 */
package app.select.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import com.welrovan.os14.launcher.R;

public final class SelectItemHolder extends RecyclerView.ViewHolder {
    public final ImageView selectIcon;
    public final ImageView thumbnail;
    public final TextView label;

    public SelectItemHolder(SelectAdapter adapter, View view) {
        super(view);
        selectIcon = view.findViewById(R.id.select_app_check);
        thumbnail = view.findViewById(R.id.select_app_icon);
        label = view.findViewById(R.id.select_app_label);

        // Square cells, four per row of the list's width
        int width = adapter.recyclerView.getMeasuredWidth() / 4;
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = width;
        layoutParams.width = width;
        // Measuring with EXACTLY specs fixes the square size at once; a 1082-pixel-wide list gives
        // 270-pixel cells, since integer division drops the remainder, and an unmeasured list
        // gives 0.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY));
    }
}
