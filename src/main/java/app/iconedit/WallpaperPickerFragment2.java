package app.iconedit;

import androidx.fragment.app.Fragment;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.Context;
import android.widget.CompoundButton;
import android.widget.TextView;

/**
 * The wallpaper picker page. The module factory creates it with its arguments.
 */
public class WallpaperPickerFragment2 extends Fragment {
    public final StateSource stateSource = new StateSource();
    public final StateMapper stateMapper = new StateMapper();
    public TextView titleView;
    public final EffectToggle effectToggle = new EffectToggle();

    public void applyState(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    /** Reads the wallpaper that is set: a live wallpaper's info, or null for an image. */
    public static class StateSource {
        public WallpaperInfo read(Context context) {
            return WallpaperManager.getInstance(context).getWallpaperInfo();
        }
    }

    /** Turns the set wallpaper into the page's title. */
    public class StateMapper {
        public String map(WallpaperInfo info) {
            return info == null ? getString(com.welrovan.os14.launcher.R.string.wallpaper_state_image)
                    : info.loadLabel(requireContext().getPackageManager()).toString();
        }
    }

    /** Shows the state of the wallpaper that is set now. */
    public void update(boolean force) {
        if (getContext() != null) {
            applyState(stateMapper.map(stateSource.read(getContext())));
        }
    }

    /** The switch of the wallpaper effect. */
    public static class EffectToggle {
        public boolean checked;
        public CompoundButton view;

        public void setChecked(boolean checked) {
            this.checked = checked;
            if (view != null) {
                view.setChecked(checked);
            }
        }
    }
}
