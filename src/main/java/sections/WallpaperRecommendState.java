package sections;

import android.content.Context;
import android.os.Bundle;

import app.iconedit.WallpaperAsset;
import com.android.wallpaper.picker.SectionView;
import com.android.wallpaper.picker.WallpaperRecommendSectionView;

/** The recommended-wallpaper section: the chosen wallpaper and the preview section's state. */
public class WallpaperRecommendState implements ViewModelStoreModel {
    /** Null until the user picks a recommended wallpaper. */
    public WallpaperAsset wallpaper;
    public Bundle sectionState;

    @Override
    public SectionView createView(Context context) {
        return new WallpaperRecommendSectionView(context, null);
    }
}
