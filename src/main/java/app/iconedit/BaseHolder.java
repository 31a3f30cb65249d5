/*
 * Base list holder that keeps the owning WallpaperFragment beside the item view, so subclasses can
 * reach the fragment from a bound item.
 */
package app.iconedit;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Base of the wallpaper list items of a WallpaperFragment. */
public class BaseHolder extends RecyclerView.ViewHolder {
    public final WallpaperFragment fragment;

    public BaseHolder(WallpaperFragment fragment, View view) {
        super(view);
        this.fragment = fragment;
    }
}
