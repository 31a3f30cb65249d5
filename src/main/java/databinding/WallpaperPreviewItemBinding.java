package databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.welrovan.theme.R;

/** The views of layout wallpaper_preview_item, looked up by id. */
public class WallpaperPreviewItemBinding extends ViewDataBinding {
    public final ImageView image;
    public final View loadingView;

    public WallpaperPreviewItemBinding(View root) {
        super(root);
        image = root.findViewById(R.id.image);
        loadingView = root.findViewById(R.id.loading_view);
    }
}
