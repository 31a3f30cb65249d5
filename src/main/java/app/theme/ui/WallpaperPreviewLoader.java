/*
 * Handles a pager page's image load. The drawable goes to a PagerDrawableTask run on the IO
 * dispatcher together with the activity and page position. The page's preview view is marked
 * loaded and its loading view hidden, and the download button is moved to state 3.
 */
package app.theme.ui;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.welrovan.theme.store.WallpaperDetailPagerActivity;
import com.welrovan.theme.store.view.WallpaperPreviewItemView;
import com.liveeffectlib.views.DownloadProgressButton;

import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;

import coroutines.TaskLauncher;
import imageload.ImageLoadListener;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import preview.PreviewViewRef;

public final class WallpaperPreviewLoader implements ImageLoadListener {
    public final WallpaperDetailPagerActivity activity;
    public final DownloadProgressButton button;
    public final PreviewViewRef holder;
    public final int position;

    public WallpaperPreviewLoader(PreviewViewRef holder,
                                  DownloadProgressButton button,
                                  WallpaperDetailPagerActivity activity,
                                  int position) {
        this.holder = holder;
        this.button = button;
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onLoaded(Object resource, Target target) {
        // The resource must be a Drawable, or this cast throws ClassCastException.
        Drawable drawable = (Drawable) resource;

        TaskLauncher.launch(GlobalScope.INSTANCE, Dispatchers.getIO(),
                new PagerDrawableTask(drawable, activity, position, null), 2);

        WallpaperPreviewItemView previewView = holder.previewView;
        // holder.previewView may be null, in which case each step that uses it is skipped; the
        // task still launches and the button state still changes.
        if (previewView != null) {
            previewView.loaded = true;
        }
        View loadingView = (previewView == null) ? null : previewView.getBinding().loadingView;
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }

        this.button.setState(3);
    }

    /**
     * A failed load changes nothing, so the loading view stays visible and the button keeps its
     * state.
     */
    @Override
    public void onLoadFailed(GlideException error, Target target) {
    }
}
