/*
 * Handles a single preview view's image load. The drawable goes to a PreviewDrawableTask launched
 * on the IO dispatcher, and then the view is marked loaded and its loading view hidden.
 */
package app.theme.ui;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.welrovan.theme.store.view.WallpaperPreviewItemView;

import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;

import coroutines.TaskLauncher;
import imageload.ImageLoadListener;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

public final class WallpaperPreviewSetter implements ImageLoadListener {
    public final WallpaperPreviewItemView previewView;

    public WallpaperPreviewSetter(WallpaperPreviewItemView previewView) {
        this.previewView = previewView;
    }

    @Override
    public void onLoaded(Object resource, Target target) {
        Drawable drawable = (Drawable) resource;

        // Nothing here is null-checked, so previewView and its binding's loadingView must both
        // exist.
        WallpaperPreviewItemView view = this.previewView;
        TaskLauncher.launch(GlobalScope.INSTANCE, Dispatchers.getIO(),
                new PreviewDrawableTask(drawable, view, null), 2);
        view.loaded = true;

        View loadingView = view.getBinding().loadingView;
        loadingView.setVisibility(View.GONE);
    }

    /**
     * A failed load leaves the loading view showing.
     */
    @Override
    public void onLoadFailed(GlideException error, Target target) {
    }
}
