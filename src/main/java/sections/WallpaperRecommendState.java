/*
 * Offers the wallpapers of downloaded themes as a row of thumbnails under a title. themeWallpapers
 * scans the theme folder, and createView turns each picture into a tappable thumbnail. A tap
 * stores the chosen asset both here and in the shared ScreenSectionViewModel, so the other
 * home-screen sections see the same choice.
 */
package sections;

import android.content.Context;
import android.os.Bundle;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.iconedit.WallpaperAsset;
import com.android.wallpaper.picker.SectionView;
import com.android.wallpaper.picker.WallpaperRecommendSectionView;
import com.welrovan.os14.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The recommended-wallpaper section: the chosen wallpaper and the preview section's state. */
public class WallpaperRecommendState implements ViewModelStoreModel {
    /** Null until the user picks a recommended wallpaper. */
    public WallpaperAsset wallpaper;
    public Bundle sectionState;
    /**
     * Shared with the other home-screen sections; written on every pick.
     */
    public final ScreenSectionViewModel screenModel;

    public WallpaperRecommendState(ScreenSectionViewModel screenModel) {
        this.screenModel = screenModel;
        // Starting from the shared choice makes a wallpaper picked elsewhere show as selected
        // here.
        wallpaper = screenModel.wallpaper;
    }

    /** The wallpapers of the downloaded themes (themeDir/<theme>/wallpaper.jpg), by theme name. */
    public static List<WallpaperAsset> themeWallpapers() {
        List<WallpaperAsset> wallpapers = new ArrayList<>();
        // listFiles gives null when the folder is missing or unreadable, which yields an empty
        // list.
        File[] themes = new File(common.DialogHelper.themeDir).listFiles();
        if (themes != null) {
            // Sorting by path keeps the thumbnails in theme-name order.
            Arrays.sort(themes);
            for (File theme : themes) {
                File picture = new File(theme, "wallpaper.jpg");
                if (picture.isFile()) {
                    wallpapers.add(new WallpaperAsset(picture.getPath()));
                }
            }
        }
        return wallpapers;
    }

    /** The title and a row of thumbnails; a tap picks that wallpaper for the page to apply. */
    @Override
    public SectionView createView(Context context) {
        WallpaperRecommendSectionView view = OptionRow.titled(new WallpaperRecommendSectionView(context, null),
                context.getText(R.string.wallpaper_recommend_simple));
        LinearLayout row = new LinearLayout(context);
        HorizontalScrollView scroll = new HorizontalScrollView(context);
        scroll.addView(row);
        view.addView(scroll);
        // 72 dp in pixels; at density 3 this is 216, with 18 px padding on each side.
        int size = (int) (72 * context.getResources().getDisplayMetrics().density);
        for (WallpaperAsset asset : themeWallpapers()) {
            ImageView thumb = new ImageView(context);
            thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
            thumb.setPadding(size / 12, size / 12, size / 12, size / 12);
            asset.decodeBitmap(size, size, thumb::setImageBitmap);
            // Assets are new objects on each scan, so the current choice is matched by path, not
            // identity.
            OptionRow.mark(thumb, wallpaper != null && asset.path.equals(wallpaper.path));
            thumb.setOnClickListener(v -> {
                for (int i = 0; i < row.getChildCount(); i++) {
                    // Only the tapped thumbnail, found by view identity, stays marked.
                    OptionRow.mark(row.getChildAt(i), row.getChildAt(i) == v);
                }
                wallpaper = asset;
                screenModel.wallpaper = asset;
            });
            row.addView(thumb, new LinearLayout.LayoutParams(size, size));
        }
        return view;
    }
}
