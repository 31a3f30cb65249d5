/*
 * Sends touches to the launcher's DragController while a drag is in progress, and lets the frame
 * layout handle them as usual otherwise. The context must be the Launcher, because both overrides
 * cast it to reach the controller.
 */
package com.welrovan.os14.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/** The launcher's root view, above which dragged views float. */
public class DragLayer extends FrameLayout {

    public DragLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // ---- A drag in progress takes the touches ----

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true while dragging takes the gesture from the child views, so the rest of the
        // touch stream arrives at onTouchEvent below.
        return ((Launcher) getContext()).getDragController().isDragging() || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        DragController drag = ((Launcher) getContext()).getDragController();
        return drag.isDragging() ? drag.onTouchEvent(ev) : super.onTouchEvent(ev);
    }
}
