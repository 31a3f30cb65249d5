package app.iconedit;

import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/** Previews one wallpaper at full resolution, fitted to the screen, with a bottom action bar. */
public class WallpaperPickerFragment extends Fragment {
    public final BitmapCache bitmapCache = new BitmapCache(8 * 1024 * 1024);
    public BottomActionBar bottomActionBar = new BottomActionBar();
    public FullResImageView fullResImageView;
    public Point screenSize;
    public WallpaperAsset wallpaper;
    public WallpaperAsset asset;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fullResImageView = new FullResImageView(requireContext());
        return fullResImageView;
    }

    /** Without a screen size the picture is shown as decoded, unfitted. */
    public void handleMissingSize() {
        if (fullResImageView != null && !fullResImageView.isImageLoaded()) {
            fullResImageView.setImage(BitmapFactory.decodeFile(asset.path));
        }
    }
}
