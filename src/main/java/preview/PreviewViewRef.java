/*
 * A pager page holder that keeps its item view typed as WallpaperPreviewItemView. The constructor
 * sets the view, and the field stays writable.
 */
package preview;

import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.theme.store.view.WallpaperPreviewItemView;

/** A page of the wallpaper pager; previewView is null until the page is bound. */
public class PreviewViewRef extends RecyclerView.ViewHolder {
    public WallpaperPreviewItemView previewView;

    public PreviewViewRef(WallpaperPreviewItemView view) {
        super(view);
        previewView = view;
    }
}
