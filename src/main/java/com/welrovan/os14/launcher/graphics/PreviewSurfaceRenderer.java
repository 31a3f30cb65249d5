/*
 * Answers a preview request by returning a Bundle with a callback Message at once, while the
 * preview itself is built later on the main thread. render lays out every app icon from the
 * launcher model in a four-column grid sized to the requested width and height, and registers the
 * grid in LiveEffectSurface.pendingRequests. A message sent to the callback's Messenger runs a
 * DispatchingRunnable on the renderer.
 */
package com.welrovan.os14.launcher.graphics;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;

import com.welrovan.os14.launcher.AppInfo;
import com.welrovan.os14.launcher.BubbleTextView;
import com.welrovan.os14.launcher.LauncherAppState;
import com.welrovan.os14.launcher.R;

import app.iconedit.LiveEffectSurface;
import app.launcher.actions.DispatchingRunnable;

/**
 * Renders the launcher preview the customization page shows over its surface: the apps' icons as
 * the home screen draws them, in the size asked for. The view waits in
 * LiveEffectSurface.pendingRequests under the request's callback_id; the page answers the
 * "callback" message when it lets go, which destroys the preview (DispatchingRunnable 14).
 */
public class PreviewSurfaceRenderer {
    /**
     * Null until render runs, and null again after destroy.
     */
    public View view;

    /** Answers a "get_preview" request; the view is built on the main thread before the reply is handled there. */
    public static Bundle getPreview(Context context, Bundle request) {
        PreviewSurfaceRenderer renderer = new PreviewSurfaceRenderer();
        // Posting the work instead of building the grid inline lets getPreview return from any
        // thread without touching views off the main thread.
        new Handler(Looper.getMainLooper()).post(() -> renderer.render(context, request));
        Message callback = Message.obtain();
        callback.replyTo = new Messenger(new Handler(Looper.getMainLooper(), message -> {
            new DispatchingRunnable(renderer, 14).run();
            return true;
        }));
        Bundle result = new Bundle();
        result.putParcelable("callback", callback);
        return result;
    }

    private void render(Context context, Bundle request) {
        GridLayout grid = new GridLayout(context);
        grid.setId(R.id.nested_livewallpaper_preview);
        grid.setColumnCount(4);
        for (AppInfo app : LauncherAppState.getInstance(context).getModel().mBgAllAppsList.data) {
            BubbleTextView icon = new BubbleTextView(context, null);
            icon.applyFromApp(app.title, new BitmapDrawable(context.getResources(), app.iconBitmap));
            grid.addView(icon);
        }
        // Bundle.getInt gives 0 for a missing key, so a request without a width or height is
        // measured as 0 pixels on that side.
        grid.measure(View.MeasureSpec.makeMeasureSpec(request.getInt("width"), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(request.getInt("height"), View.MeasureSpec.EXACTLY));
        view = grid;
        // The requester looks the grid up by its callback_id.
        LiveEffectSurface.pendingRequests.put(request.getInt("callback_id"), grid);
    }

    /** Takes the preview off the page. */
    public void destroy() {
        // With no view, or a view with no parent, there is nothing to remove; the field is cleared
        // either way.
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        view = null;
    }
}
