/*
 * Holds the title and preview views of one theme item. The binding is built for one inflated root,
 * and the lookups run only in the constructor.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.welrovan.theme.R;

/** The views of layout theme_item, looked up by id. */
public class ThemeItemBinding extends ViewDataBinding {
    public final TextView titleText;
    public final ImageView previewImage;

    public ThemeItemBinding(View root) {
        super(root);
        titleText = root.findViewById(R.id.title_text);
        previewImage = root.findViewById(R.id.preview_image);
    }
}
