package app.iconedit;

import androidx.fragment.app.Fragment;

/**
 * The wallpaper picker page. The module factory creates it with its arguments.
 */
public class WallpaperPickerFragment2 extends Fragment {
}
