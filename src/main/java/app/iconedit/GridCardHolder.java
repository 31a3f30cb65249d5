/*
 * Adds nothing to BaseHolder beyond being its own holder type.
 */
package app.iconedit;

import android.view.View;

/** A wallpaper card item laid out in the grid; spaced like CardHolder. */
public class GridCardHolder extends BaseHolder {
    public GridCardHolder(WallpaperFragment fragment, View view) {
        super(fragment, view);
    }
}
