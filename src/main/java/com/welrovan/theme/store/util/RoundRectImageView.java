/*
 * Draws its image inside a rounded-rectangle path. When roundEnabled is set and strokeWidth is
 * positive, it also strokes the same path on top. The path is cached and rebuilt only while
 * needReInit is true, so a caller that changes the size or radii must set needReInit for the
 * change to show.
 */
package com.welrovan.theme.store.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/** An image view clipped to a rectangle with rounded corners of cornerRadius pixels. */
public class RoundRectImageView extends ImageView {
    /**
     * Used only while roundEnabled is false, as both corner radii.
     */
    public int cornerRadius;
    /** Set when the size may have changed; the clip is rebuilt on the next draw. */
    public boolean needReInit = true;
    /** When roundEnabled, the corners use radiusX/radiusY and a border of strokeWidth in strokeColor is drawn. */
    public boolean roundEnabled;
    public int radiusX;
    public int radiusY;
    public int strokeWidth;
    public int strokeColor;
    private final android.graphics.Paint strokePaint = new android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG);
    private final Path clip = new Path();

    public RoundRectImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (needReInit) {
            clip.reset();
            // radiusX and radiusY are the horizontal and vertical corner radii; cornerRadius makes
            // them equal.
            clip.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), roundEnabled ? radiusX : cornerRadius,
                    roundEnabled ? radiusY : cornerRadius, Path.Direction.CW);
            needReInit = false;
        }
        // save and restore limit the clip to the image, so the border below is not clipped and
        // half its width falls outside the path.
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
        if (roundEnabled && strokeWidth > 0) {
            // The paint is reset on every draw, so changes to the stroke fields show on the next
            // draw without extra calls.
            strokePaint.setStyle(android.graphics.Paint.Style.STROKE);
            strokePaint.setStrokeWidth(strokeWidth);
            strokePaint.setColor(strokeColor);
            canvas.drawPath(clip, strokePaint);
        }
    }
}
