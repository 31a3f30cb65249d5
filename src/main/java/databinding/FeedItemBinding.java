/*
 * Looks up three views by id once, in the constructor, and keeps them in final fields. An id
 * missing from the given root leaves its field null, since findViewById returns null.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.welrovan.theme.R;

/** The views of layout feed_item, looked up by id. */
public class FeedItemBinding extends ViewDataBinding {
    public final ImageView image;
    public final ImageView icon;
    public final TextView countText;

    public FeedItemBinding(View root) {
        super(root);
        image = root.findViewById(R.id.image);
        icon = root.findViewById(R.id.icon);
        countText = root.findViewById(R.id.count_text);
    }
}
