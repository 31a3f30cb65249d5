package sections;

import androidx.lifecycle.ViewModel;

import app.iconedit.WallpaperAsset;

/** Activity-scoped state shared by the home-screen sections of the customization page. */
public class ScreenSectionViewModel extends ViewModel {
    /** The wallpaper chosen on the wallpaper page or in the recommend section; null keeps the current one. */
    public WallpaperAsset wallpaper;
}
