/*
 * Binds icon_edit_sheet without data binding. inflate is the only way to build one: it passes the
 * inflated view to the private constructor, which keeps it as the root and finds each row's views
 * by id. The top and middle rows have a title, value and seek bar, while the bottom row has only a
 * seek bar.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.welrovan.os14.R;

/** Views of layout icon_edit_sheet. */
public final class IconEditSheetBinding {
    private final View root;
    public final TextView topTitle;
    public final TextView topValue;
    public final SeekBar topSeekBar;
    public final TextView middleTitle;
    public final TextView middleValue;
    public final SeekBar middleSeekBar;
    public final SeekBar bottomSeekBar;

    private IconEditSheetBinding(View root) {
        this.root = root;
        topTitle = root.findViewById(R.id.top_title);
        topValue = root.findViewById(R.id.top_value);
        topSeekBar = root.findViewById(R.id.top_seek_bar);
        middleTitle = root.findViewById(R.id.middle_title);
        middleValue = root.findViewById(R.id.middle_value);
        middleSeekBar = root.findViewById(R.id.middle_seek_bar);
        bottomSeekBar = root.findViewById(R.id.bottom_seek_bar);
    }

    /**
     * With attachToParent true, LayoutInflater returns the parent instead of the layout's root.
     * The views are still found under it, but getRoot then returns the parent.
     */
    public static IconEditSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new IconEditSheetBinding(inflater.inflate(R.layout.icon_edit_sheet, parent, attachToParent));
    }

    public View getRoot() {
        return root;
    }
}
