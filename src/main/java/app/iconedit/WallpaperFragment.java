package app.iconedit;

/** The wallpaper page of the icon settings. */
public class WallpaperFragment extends BaseSettingsFragment {
}
