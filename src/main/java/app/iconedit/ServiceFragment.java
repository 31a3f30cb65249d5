package app.iconedit;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.welrovan.os14.launcher.R;

/** A settings page for a background service: serviceIntent starts it; the page shows whether it runs. */
public class ServiceFragment extends Fragment {

    public Intent serviceIntent;

    /** Shows the service as running, or (stopped) as startable. */
    public void updateState(boolean stopped) {
        if (getView() instanceof TextView) {
            ((TextView) getView()).setText(stopped ? R.string.service_stopped : R.string.service_running);
        }
    }

    /** The wallpaper preview card of the page: its thumbnail, and the colours read from the picture. */
    public final PreviewHolder previewHolder = new PreviewHolder();
    public com.android.wallpaper.model.ImageWallpaperInfo wallpaper;
    public final com.bumptech.glide.load.Transformation<android.graphics.Bitmap> transformation =
            new com.bumptech.glide.load.resource.bitmap.CenterCrop();
    private final ColorInfo colorInfo = new ColorInfo();

    public ColorInfo currentColorInfo() {
        return colorInfo;
    }

    public static class PreviewHolder {
        public android.widget.ImageView thumbnailView;
    }

    /** The placeholder colour of the thumbnail; null uses the theme's background. */
    public static class ColorInfo {
        public Integer placeholderColor;
    }
}
