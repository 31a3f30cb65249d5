/*
 * Drives a live preview drawn onto a SurfaceView. When a surface is created and the loader is
 * available, the surface is stored and startLoad shows the progress bar, sets the loading flag and
 * submits a BlurTask to BlurLoader's shared executor. The task carries a bundle built from the
 * view, the wallpaper colours when there are any, and this instance's callback id. sendReply later
 * sends the pending reply message, or records that one is owed while loading is still under way.
 * The constructor also registers a broadcast receiver for workspace updates.
 */
package app.iconedit;

import android.app.WallpaperColors;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.os.RemoteException;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.core.widget.ContentLoadingProgressBar;

import com.welrovan.os14.R;

import java.util.HashMap;
import java.util.Random;
import java.util.concurrent.atomic.AtomicBoolean;

import task.BlurTask;
import provider.BlurLoader;
import util.ImageUtils;

public class LiveEffectSurface implements SurfaceHolder.Callback {
    public final boolean enabled;
    public final BlurLoader loader;
    public final SurfaceView surfaceView;
    public Surface surface;
    public WallpaperColors wallpaperColors;
    public boolean loadPending;
    /**
     * Atomic because startLoad sets it while sendReply reads it, and the two may run on different
     * threads.
     */
    public final AtomicBoolean loading = new AtomicBoolean(false);
    public boolean replyPending;
    /**
     * Random non-negative id sent with each preview request; it is also the key this instance
     * removes from pendingRequests.
     */
    public int callbackId = 0;
    public Message pendingReply;
    /**
     * Static, so every instance shares one map keyed by Integer callback id.
     */
    public static final HashMap pendingRequests = new HashMap();
    public final com.liveeffectlib.edit.ScreenReceiver receiver = new com.liveeffectlib.edit.ScreenReceiver(this, 7);

    public LiveEffectSurface(SurfaceView surfaceView, Context context) {
        this.surfaceView = surfaceView;
        surfaceView.setZOrderOnTop(true);
        context.getString(R.string.launcher_preview_authority);
        this.loader = new BlurLoader(context);
        this.enabled = false;
        this.callbackId = new Random().nextInt(Integer.MAX_VALUE);
        try {
            IntentFilter intentFilter = new IntentFilter("workspace_update_immediately");
            // A failed registration is only printed, so the object is still built, just without
            // the receiver.
            ContextCompat.registerReceiver(context, this.receiver, intentFilter, 4);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    /**
     * Sends the stored reply to its replyTo messenger. A RemoteException leaves replyPending as it
     * was, and the stored message is cleared in every case. With no message but a load under way,
     * replyPending records that a reply is still owed.
     */
    public final void sendReply() {
        Message message = this.pendingReply;
        if (message != null) {
            try {
                message.replyTo.send(message);
                this.replyPending = false;
            } catch (RemoteException ignored) {
            } finally {
                this.pendingReply = null;
            }
        } else if (this.loading.get()) {
            this.replyPending = true;
        }
        // Runs on every path, so this instance's id leaves the shared map even when no reply is
        // sent.
        pendingRequests.remove(Integer.valueOf(this.callbackId));
    }

    public final void startLoad() {
        if (this.enabled && !this.loadPending) {
            return;
        }
        // With no surface there is nothing to draw on, so no progress is shown and no request is
        // made.
        if (this.surface == null) {
            return;
        }
        showProgress(true);
        this.loading.set(true);
        androidx.activity.result.PreviewResultCallback callback = new androidx.activity.result.PreviewResultCallback(this, 7);
        SurfaceView surfaceView = this.surfaceView;
        requestPreview(surfaceView, callback);
    }

    public final void attachView(View childView) {
        SurfaceView surfaceView = this.surfaceView;
        if (surfaceView == null) {
            return;
        }
        // A view can have only one parent, so the child is detached before being added again.
        ViewGroup child = (ViewGroup) childView.getParent();
        if (child != null) {
            child.removeView(childView);
        }
        // Uses the child's measured size, so the child must be measured before this call or it is
        // added at 0x0.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(childView.getMeasuredWidth(), childView.getMeasuredHeight());
        ViewGroup parent = (ViewGroup) this.surfaceView.getParent();
        View nestedView = parent.findViewById(R.id.nested_livewallpaper_preview);
        // Removes any earlier nested preview so the parent holds at most one.
        if (nestedView != null) {
            parent.removeView(nestedView);
        }
        parent.addView(childView, lp);
    }

    public void requestPreview(SurfaceView surfaceView, androidx.activity.result.PreviewResultCallback resultCallback) {
        // A view not attached to a display yields no request at all.
        if (surfaceView.getDisplay() == null) {
            return;
        }
        Bundle bundle = ImageUtils.createPreviewBundle(surfaceView);
        int i = Build.VERSION.SDK_INT;
        // WallpaperColors exists only from API 27, so older releases send the bundle without
        // colours.
        if (i >= 27) {
            WallpaperColors wallpaperColors = this.wallpaperColors;
            if (wallpaperColors != null) {
                bundle.putParcelable("wallpaper_colors", wallpaperColors);
            }
        }
        bundle.putInt("callback_id", this.callbackId);
        BlurLoader face = this.loader;
        BlurTask requestBlurTask = new BlurTask(face, bundle, 4, resultCallback);
        BlurLoader.executor.submit(requestBlurTask);
    }

    public final void showProgress(boolean show) {
        SurfaceView surfaceView = this.surfaceView;
        if (surfaceView == null) {
            return;
        }
        ViewGroup parent = (ViewGroup) surfaceView.getParent();
        // The progress bar is looked for in the surface's parent first and then one level higher.
        if (!(parent.findViewById(R.id.nested_loading_progress) instanceof ContentLoadingProgressBar)) {
            parent = (ViewGroup) parent.getParent();
        }
        if (parent.findViewById(R.id.nested_loading_progress) instanceof ContentLoadingProgressBar) {
            ContentLoadingProgressBar progressBar = (ContentLoadingProgressBar) parent.findViewById(R.id.nested_loading_progress);
            // 0 is View.VISIBLE and 8 is View.GONE.
            progressBar.setVisibility(show ? 0 : 8);
            if (show) {
                progressBar.show();
            } else {
                progressBar.hide();
            }
        }
    }

    @Override // android.view.SurfaceHolder.Callback
    public final void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
    }

    @Override // android.view.SurfaceHolder.Callback
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        if (this.loader.isAvailable()) {
            // A load only starts when the surface object actually changes (or was destroyed), so
            // repeated callbacks for the same surface do not start extra loads.
            if (this.surface != surfaceHolder.getSurface()) {
                this.surface = surfaceHolder.getSurface();
                startLoad();
            }
        }
    }

    @Override // android.view.SurfaceHolder.Callback
    public final void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // The surface is gone, so one created again (even the same object) loads again.
        this.surface = null;
    }
}
