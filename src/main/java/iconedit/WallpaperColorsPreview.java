package iconedit;

import com.android.wallpaper.util.WallpaperColorWrap;

/** A wallpaper preview whose text follows the wallpaper's colours. */
public class WallpaperColorsPreview {
    public WallpaperColorWrap colors;
    public final PreviewUiState uiState = new PreviewUiState();
}
