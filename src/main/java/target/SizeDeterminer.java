/*
 * Works out a view's drawable size from its layout params or its laid-out size, minus padding.
 * getSize answers at once when both sides are positive. Otherwise it queues the callback and
 * registers a single pre-draw listener.
 */
package target;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import app.notification.PreDrawListener;

import java.util.ArrayList;

/** Finds a view's size for waiting requests, once the view has been laid out. */
public class SizeDeterminer {
    public final ArrayList cbs = new ArrayList();
    public final View view;
    public ViewTreeObserver.OnPreDrawListener layoutListener;

    public SizeDeterminer(View view) {
        this.view = view;
    }

    /** Reports the size now when known, else after the next layout. */
    public void getSize(SizeReadyCallback cb) {
        // Missing layout params count as size 0, so only the laid-out size is used.
        int width = getTargetDimen(view.getWidth(), view.getLayoutParams() != null ? view.getLayoutParams().width : 0, view.getPaddingLeft() + view.getPaddingRight());
        int height = getTargetDimen(view.getHeight(), view.getLayoutParams() != null ? view.getLayoutParams().height : 0, view.getPaddingTop() + view.getPaddingBottom());
        if (width > 0 && height > 0) {
            cb.onSizeReady(width, height);
            return;
        }
        cbs.add(cb);
        // Only one listener is registered, however many callbacks are waiting.
        if (layoutListener == null) {
            layoutListener = new PreDrawListener(this);
            view.getViewTreeObserver().addOnPreDrawListener(layoutListener);
        }
    }

    /** The size less padding; a fixed layout size when the view has none yet; 0 while unknown. */
    public int getTargetDimen(int viewSize, int paramSize, int padding) {
        // A params width of 200 with padding 20 gives 180; MATCH_PARENT (-1) falls through to the
        // laid-out size.
        int adjusted = paramSize - padding;
        if (adjusted > 0) {
            return adjusted;
        }
        adjusted = viewSize - padding;
        if (adjusted > 0) {
            return adjusted;
        }
        // WRAP_CONTENT with no laid-out size yields Integer.MIN_VALUE, which, like 0, fails
        // getSize's positive check and keeps the callback waiting.
        return paramSize == ViewGroup.LayoutParams.WRAP_CONTENT ? Integer.MIN_VALUE : 0;
    }
}
