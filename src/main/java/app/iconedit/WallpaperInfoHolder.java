/*
 * Stores a title until a WallpaperInfoView exists, then sets it as that view's text.
 */
package app.iconedit;

import com.android.wallpaper.widget.WallpaperInfoView;

/** The previewed wallpaper's title, shown once its info view exists. */
public class WallpaperInfoHolder {
    public String title;

    public void bindInfoView(WallpaperInfoView view) {
        view.setText(title);
    }
}
