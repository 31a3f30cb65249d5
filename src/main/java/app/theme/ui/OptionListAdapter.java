/*
 * Backs a popup option list in which labels supply each row's text and values decide which row is
 * checked. A row view is inflated only when no convertView is given and is otherwise reused. A row
 * is checked when its value equals the fixed selectedValue.
 */
package app.theme.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.welrovan.theme.R;
import com.welrovan.theme.store.ThemeTabActivity;

public final class OptionListAdapter extends BaseAdapter {
    public final ThemeTabActivity activity;
    public final int[] values;
    public final int selectedValue;
    public final String[] labels;

    public OptionListAdapter(ThemeTabActivity activity,
                             int[] values,
                             int selectedValue_,
                             String[] labels) {
        this.activity = activity;
        this.values = values;
        this.selectedValue = selectedValue_;
        this.labels = labels;
    }

    @Override
    public int getCount() {
        // The count comes from values, so labels must be at least as long or getItem and getView
        // throw ArrayIndexOutOfBoundsException.
        return values.length;
    }

    @Override
    public Object getItem(int position) {
        return labels[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (convertView == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.popup_item, parent, false);
        }

        TextView labelView = view.findViewById(R.id.option_size);
        CheckedTextView check = view.findViewById(R.id.check);
        labelView.setText(labels[position]);
        // Example: values {1,2,4} with selectedValue 2 checks only row 1; duplicate values would
        // check several rows, and no match checks none.
        boolean isCheck = (values[position] == selectedValue);
        check.setChecked(isCheck);
        return view;
    }
}
