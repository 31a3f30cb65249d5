/*
 * Fragment whose view is a single TextView showing whether the service named by serviceIntent is
 * running. onViewCreated scans the running services and passes the result to updateState. A tap
 * opens a dialog whose OK button is handled by MultiActionDialogListener kind 4. The fragment also
 * holds the parts of a wallpaper preview card: the thumbnail holder, the wallpaper, a center-crop
 * Glide transformation and the colour info.
 */
package app.iconedit;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.welrovan.os14.launcher.R;

/** A settings page for a background service: serviceIntent starts it; the page shows whether it runs. */
public class ServiceFragment extends Fragment {

    public Intent serviceIntent;

    /** The state line; a tap asks whether to start the service (MultiActionDialogListener starts it). */
    @Override
    public android.view.View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle state) {
        TextView view = new TextView(inflater.getContext());
        view.setOnClickListener(v -> new android.app.AlertDialog.Builder(v.getContext()).setMessage(R.string.service_start_message)
                .setPositiveButton(android.R.string.ok, new com.welrovan.os14.launcher.MultiActionDialogListener(this, 4)).show());
        return view;
    }

    @Override
    public void onViewCreated(android.view.View view, android.os.Bundle state) {
        boolean running = false;
        // Integer.MAX_VALUE asks for every entry the system will return.
        for (android.app.ActivityManager.RunningServiceInfo info : ((android.app.ActivityManager) requireContext()
                .getSystemService(android.content.Context.ACTIVITY_SERVICE)).getRunningServices(Integer.MAX_VALUE)) {
            // With |=, one match keeps running true; a null serviceIntent never matches, so the
            // page then shows the service as stopped.
            running |= serviceIntent != null && info.service.equals(serviceIntent.getComponent());
        }
        updateState(!running);
    }

    /** Shows the service as running, or (stopped) as startable. */
    public void updateState(boolean stopped) {
        // Before the view exists, or after it is gone, getView is not a TextView, so nothing
        // changes.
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
        // Always returns the same instance, so a placeholderColor set through it is seen by every
        // caller.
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
