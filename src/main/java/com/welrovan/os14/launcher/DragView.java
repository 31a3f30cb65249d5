/*
 * Shows a bitmap of the dragged item in the launcher's DragLayer, places it under the finger by
 * translation, and detaches it again. show adds it, move follows the finger, and removeSelf takes
 * it out.
 */
package com.welrovan.os14.launcher;

import android.graphics.Bitmap;
import android.widget.FrameLayout;
import android.widget.ImageView;

/** The picture of a dragged item, floating in the DragLayer under the finger. */
public class DragView extends ImageView {

    private final DragLayer mDragLayer;

    public DragView(Launcher launcher, Bitmap bitmap) {
        super(launcher);
        // The DragLayer is read from the launcher once, and show and removeSelf always use it.
        mDragLayer = launcher.mDragLayer;
        setImageBitmap(bitmap);
    }

    /** Adds the view at (x, y), showing it from the next frame on, when it is laid out. */
    public void show(int x, int y) {
        setVisibility(INVISIBLE);
        mDragLayer.addView(this, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));
        move(x, y);
        post(new LauncherMultiTaskRunnable(this));
    }

    public void move(int x, int y) {
        // Translation moves the view without a new layout pass, so move can run on every touch
        // event.
        setTranslationX(x);
        setTranslationY(y);
    }

    static void removeSelf(DragView view) {
        // A view that was never shown, or is already removed, is left alone.
        if (view.getParent() != null) {
            view.mDragLayer.removeView(view);
        }
    }
}
