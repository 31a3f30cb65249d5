package app.iconedit;

import com.welrovan.os14.R;

/** The wallpaper list page of the customization screen. */
public class WallpaperFragment extends BaseSettingsFragment {
    @Override
    public CharSequence getTitle() {
        return getString(R.string.wallpaper_page_title);
    }
}
