package app.iconedit;

import com.welrovan.os14.R;

/** The wallpaper page of the icon settings. */
public class WallpaperFragment extends BaseSettingsFragment {
    @Override
    public CharSequence getTitle() {
        return getString(R.string.wallpaper_page_title);
    }
}
