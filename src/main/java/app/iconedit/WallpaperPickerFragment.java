package app.iconedit;

import android.widget.ImageView;

import androidx.fragment.app.Fragment;

/** The wallpaper picker; flingImageView shows a wallpaper being flung away. */
public class WallpaperPickerFragment extends Fragment {
    public ImageView flingImageView;
}
