/*
 * Receives the decoded wallpaper bitmap for the picker fragment, caches it under the wallpaper's
 * path and shows it.
 */
package iconedit;

import android.graphics.Bitmap;

import app.iconedit.WallpaperAsset;
import app.iconedit.WallpaperPickerFragment;

/** Shows the decoded full-resolution wallpaper; it fades in unless a cached preview showed first. */
public class ModuleFactory implements WallpaperAsset.Receiver {
    public final WallpaperPickerFragment fragment;
    public final boolean previewShown;

    public ModuleFactory(WallpaperPickerFragment fragment, boolean previewShown) {
        this.fragment = fragment;
        this.previewShown = previewShown;
    }

    @Override
    public void onBitmapDecoded(Bitmap bitmap) {
        // A failed decode and a view that is already gone both go to handleMissingSize, and
        // nothing is cached.
        if (bitmap == null || fragment.fullResImageView == null) {
            fragment.handleMissingSize();
            return;
        }
        fragment.bitmapCache.put(fragment.wallpaper.path, bitmap);
        fragment.fullResImageView.setImage(bitmap);
        // When a preview is already on screen, the full image replaces it at once; otherwise it
        // fades in over 200 ms.
        if (!previewShown) {
            fragment.fullResImageView.setAlpha(0.0F);
            fragment.fullResImageView.animate().alpha(1.0F).setDuration(200).start();
        }
    }
}
