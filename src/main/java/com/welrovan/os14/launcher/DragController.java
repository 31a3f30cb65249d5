package com.welrovan.os14.launcher;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

/** Drags an icon's picture under the finger, from a long press until the finger lifts. */
public class DragController {

    private final Launcher mLauncher;
    private DragView mDragView;
    private float mOffsetX;
    private float mOffsetY;

    DragController(Launcher launcher) {
        mLauncher = launcher;
    }

    public boolean isDragging() {
        return mDragView != null;
    }

    /** Starts dragging v; from inside an open folder, the folder gives way to the pages shortly. */
    boolean startDrag(View v) {
        Bitmap picture = Bitmap.createBitmap(Math.max(1, v.getWidth()), Math.max(1, v.getHeight()), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(picture));
        int[] at = new int[2];
        v.getLocationInWindow(at);
        mDragView = new DragView(mLauncher, picture);
        mDragView.show(at[0], at[1]);
        if (mLauncher.mOpenFolder != null && mLauncher.mOpenFolder.isOpen()) {
            mLauncher.mWorkspace.postDelayed(new Folder$13(mLauncher, 0), 500);
        }
        return true;
    }

    /** Follows the finger; lifting it drops the picture and the pages come back. */
    boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mOffsetX = mDragView.getTranslationX() - ev.getX();
            mOffsetY = mDragView.getTranslationY() - ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            mDragView.move((int) (ev.getX() + mOffsetX), (int) (ev.getY() + mOffsetY));
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            mDragView.post(new MultiActionRunnable(mDragView, 1));
            mDragView = null;
            mLauncher.mWorkspace.animate().scaleX(1f).scaleY(1f);
        }
        return true;
    }
}
