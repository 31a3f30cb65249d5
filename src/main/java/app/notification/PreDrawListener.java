/*
 * A pre-draw listener with two modes, picked by the constructor. Mode 0 rebuilds the blur on every
 * notification card in a center view before each frame. Mode 1 waits until a view has a usable
 * size, reports it once to every pending SizeReadyCallback, and then removes the determiner's
 * stored layoutListener. Both modes return true, so drawing is never cancelled.
 */
package app.notification;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.welrovan.os14.launcher.blur.BlurView;
import com.welrovan.os14.notificationtoolbar.NotificationCenterView;
import com.welrovan.os14.launcher.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

import request.SingleRequest;
import target.SizeDeterminer;
import target.SizeReadyCallback;

public final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final int what;
    public final Object owner;

    public PreDrawListener(NotificationCenterView centerView) {
        this.what = 0;
        this.owner = centerView;
    }

    public PreDrawListener(SizeDeterminer attachStateAware) {
        this.what = 1;
        // Holds the determiner weakly so this listener does not keep it reachable; once it is
        // collected, mode 1 does nothing.
        this.owner = new WeakReference<>(attachStateAware);
    }

    @Override
    public final boolean onPreDraw() {
        switch (what) {
            case 0:
                NotificationCenterView centerView = (NotificationCenterView) owner;
                // Runs on every pre-draw and never removes itself. Without a blurSource nothing
                // happens; otherwise each child's notification_blur view, if it is a BlurView, is
                // rebuilt with the card corner radius.
                if (centerView.blurSource != null) {
                    for (int i = 0; i < centerView.container.getChildCount(); i++) {
                        View decorView = centerView.container.getChildAt(i);
                        View blurView = decorView.findViewById(R.id.notification_blur);
                        if (blurView instanceof BlurView) {
                            int radius = centerView.getResources().getDimensionPixelSize(R.dimen.notification_card_radius);
                            ((BlurView) blurView).createBlurDrawable(centerView.blurSource, radius);
                        }
                    }
                }
                break;
            default:
                if (Log.isLoggable("ViewTarget", Log.VERBOSE)) {
                    Log.v("ViewTarget", "OnGlobalLayoutListener called attachStateListener=" + this);
                }
                SizeDeterminer stateAware = (SizeDeterminer) ((WeakReference) owner).get();
                if (stateAware != null) {
                    ArrayList sizeReadyCallbacks = stateAware.cbs;
                    if (!sizeReadyCallbacks.isEmpty()) {
                        View view = stateAware.view;
                        int paddedWidth = view.getPaddingLeft() + view.getPaddingRight();
                        ViewGroup.LayoutParams lp = view.getLayoutParams();
                        int layoutParamSize = lp != null ? lp.width : 0;
                        // Width and height each combine the view's current size, its layout param
                        // and its padding through getTargetDimen.
                        int width = stateAware.getTargetDimen(view.getWidth(), layoutParamSize, paddedWidth);
                        int paddedHeight = view.getPaddingTop() + view.getPaddingBottom();
                        ViewGroup.LayoutParams lp1 = view.getLayoutParams();
                        layoutParamSize = lp1 != null ? lp1.height : 0;
                        int height = stateAware.getTargetDimen(view.getHeight(), layoutParamSize, paddedHeight);

                        // A non-positive size other than Integer.MIN_VALUE means the view is not
                        // ready. Returning true lets this frame draw, and the check repeats on the
                        // next pre-draw.
                        if ((width <= 0 && width != Integer.MIN_VALUE) || (height <= 0 && height != Integer.MIN_VALUE)) {
                            return true;
                        }
                        // Iterates over a copy so callbacks that change cbs during onSizeReady
                        // cannot disturb the loop. Every callback must be a SingleRequest.
                        Iterator cbs = (new ArrayList(sizeReadyCallbacks)).iterator();
                        while (cbs.hasNext()) {
                            SizeReadyCallback cb = (SizeReadyCallback) cbs.next();
                            ((SingleRequest) cb).onSizeReady(width, height);
                        }
                        ViewTreeObserver observer = view.getViewTreeObserver();
                        // removeOnPreDrawListener throws on a dead observer, hence the isAlive
                        // check. Clearing the listener field and cbs makes the report happen only
                        // once.
                        if (observer.isAlive()) {
                            observer.removeOnPreDrawListener(stateAware.layoutListener);
                        }
                        stateAware.layoutListener = null;
                        sizeReadyCallbacks.clear();
                    }
                }
                break;
        }
        return true;
    }
}
