/*
 * Finds the preview, title, favourite icon, count and download button under the root once, in the
 * constructor. The download button is looked up by id like the others, so the layout must declare
 * it as a DownLoadButton or the assignment fails with ClassCastException.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.welrovan.theme.R;
import com.welrovan.theme.store.DownLoadButton;

/** The views of layout theme_detail, looked up by id. */
public class ThemeDetailBinding extends ViewDataBinding {
    public final ImageView previewImage;
    public final TextView titleText;
    public final ImageView favoriteIcon;
    public final TextView countText;
    public final DownLoadButton downloadButton;

    public ThemeDetailBinding(View root) {
        super(root);
        previewImage = root.findViewById(R.id.preview_image);
        titleText = root.findViewById(R.id.title_text);
        favoriteIcon = root.findViewById(R.id.favorite_icon);
        countText = root.findViewById(R.id.count_text);
        downloadButton = root.findViewById(R.id.download_button);
    }
}
