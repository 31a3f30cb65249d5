/*
 * Finds both views once under the given root and keeps them final. The root must be an inflated
 * frame_item, or the fields come back null.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.welrovan.os14.R;

/** Views of layout frame_item: a frame style's image and its check mark. */
public final class FrameItemBinding extends ViewDataBinding {
    public final ImageView image;
    public final View check;

    public FrameItemBinding(View root) {
        super(root);
        image = root.findViewById(R.id.image);
        check = root.findViewById(R.id.check);
    }
}
