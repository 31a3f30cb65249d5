/*
 * Draws a bitmap so it fills the whole view at the smallest scale that leaves no gap, centred and
 * then shifted by offsetX and offsetY. Callers set the public fields and then redraw.
 */
package com.welrovan.os14.widget.rahmen.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.SurfaceView;

/** Shows the photo being placed under a frame; draw() renders it, so it can be captured. */
public class MySurfaceView extends SurfaceView {
    public Bitmap photo;
    public float offsetX;
    public float offsetY;

    public MySurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (photo != null) {
            // the photo covers the view, centred, moved by the offsets
            float scale = Math.max((float) getWidth() / photo.getWidth(), (float) getHeight() / photo.getHeight());
            float left = (getWidth() - photo.getWidth() * scale) / 2 + offsetX;
            float top = (getHeight() - photo.getHeight() * scale) / 2 + offsetY;
            canvas.drawBitmap(photo, null, new RectF(left, top, left + photo.getWidth() * scale, top + photo.getHeight() * scale), null);
        }
    }
}
