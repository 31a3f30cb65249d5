/*
 * Plain state for the icon background picker: the option list, the chosen option and the adapter,
 * all set and read elsewhere.
 */
package iconback;

import androidx.recyclerview.widget.RecyclerView;

import com.android.customization.model.iconback.IconBackOption;

import java.util.ArrayList;

/** The icon background picker: its options, the chosen one and the list showing them. */
public class IconBackPicker {
    public final ArrayList<Object> options = new ArrayList<>();
    public IconBackOption selectedOption;
    public RecyclerView.Adapter<?> adapter;
}
