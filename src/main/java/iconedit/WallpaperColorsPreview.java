/*
 * Lets a preview hold its wallpaper colours and expose the UI state that colours its text.
 */
package iconedit;

import com.android.wallpaper.util.WallpaperColorWrap;

/** A wallpaper preview whose text follows the wallpaper's colours. */
public interface WallpaperColorsPreview {
    WallpaperColorWrap getColors();

    void setColors(WallpaperColorWrap colors);

    PreviewUiState getUiState();
}
