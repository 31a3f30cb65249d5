/*
 * Shows sort names as a single-choice list and checks the row whose sort type equals the one in
 * use.
 */
package themestore;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;

/** The sort choices of a list, the one in use checked. */
public class SortOptionAdapter extends ArrayAdapter<String> {
    /**
     * Parallel to names: sortTypes[i] is the type of row i.
     */
    private final int[] sortTypes;
    private final int selected;

    public SortOptionAdapter(Context context, int[] sortTypes, int selected, String[] names) {
        super(context, android.R.layout.simple_list_item_single_choice, names);
        this.sortTypes = sortTypes;
        this.selected = selected;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CheckedTextView view = (CheckedTextView) super.getView(position, convertView, parent);
        // With types {0, 1, 2} and selected 1, only the second row is checked.
        view.setChecked(sortTypes[position] == selected);
        return view;
    }
}
