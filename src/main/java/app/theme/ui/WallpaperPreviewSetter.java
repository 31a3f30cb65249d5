package app.theme.ui;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.welrovan.theme.store.view.WallpaperPreviewItemView;

import coroutines.AppScope;
import coroutines.TaskDispatchers;
import coroutines.TaskLauncher;
import imageengine.ImageLoadError;
import imageload.ImageLoadListener;
import imagetarget.ImageTarget;

/**
 * Image-load callback that hands the drawable to a background task and ends the preview's loading
 * state.
 */
public final class WallpaperPreviewSetter implements ImageLoadListener {
    public final WallpaperPreviewItemView previewView;

    public WallpaperPreviewSetter(WallpaperPreviewItemView previewView) {
        this.previewView = previewView;
    }

    @Override
    public void onLoaded(Object resource, ImageTarget target) {
        Drawable drawable = (Drawable) resource;

        // Unlike WallpaperPreviewLoader, there are no null checks: previewView and its loading
        // view must exist.
        WallpaperPreviewItemView view = this.previewView;
        TaskLauncher.launch(AppScope.INSTANCE, TaskDispatchers.background,
                new PreviewDrawableTask(drawable, view, null), 2);
        view.loaded = true;

        View loadingView = view.getBinding().loadingView;
        // 8 is View.GONE.
        loadingView.setVisibility(8);
    }

    /**
     * Failure leaves the loading view visible.
     */
    @Override
    public void onLoadFailed(ImageLoadError error, ImageTarget target) {
    }
}
