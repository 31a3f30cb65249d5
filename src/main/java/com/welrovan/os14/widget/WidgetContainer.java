/*
 * Paints a widget's rounded panel. It clips the canvas to a rounded rectangle, then draws the
 * owner's blur drawable, the fill and the optional gradient, and last the normal background and
 * children, all inside that clip.
 */
package com.welrovan.os14.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.widget.FrameLayout;

/**
 * The rounded panel of a built-in widget. It paints the widget's blur drawable, then primaryColor
 * (secondaryColor in dark mode) and a top-to-bottom gradient of startColor to endColor, unless
 * hasImage says the content covers it.
 */
public final class WidgetContainer extends FrameLayout {
    public int primaryColor;
    public int secondaryColor;
    public int startColor;
    public int endColor;
    public boolean hasImage;
    private final OSBasicWidget widget;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path clip = new Path();
    private final RectF rect = new RectF();

    public WidgetContainer(Context context, OSBasicWidget widget) {
        super(context);
        this.widget = widget;
        // A ViewGroup marked as not drawing can skip draw(), so clearing the flag makes this
        // override run.
        setWillNotDraw(false);
    }

    @Override
    public void draw(Canvas canvas) {
        rect.set(0, 0, getWidth(), getHeight());
        // The radius is 12% of the shorter side, so 300 x 200 gives 24 px.
        float radius = Math.min(getWidth(), getHeight()) * 0.12f;
        clip.reset();
        clip.addRoundRect(rect, radius, radius, Path.Direction.CW);
        // save() and the matching restore() at the end limit the clip to this panel and its
        // children.
        canvas.save();
        canvas.clipPath(clip);
        if (widget.mBlurDrawable != null) {
            widget.mBlurDrawable.setBounds(0, 0, getWidth(), getHeight());
            widget.mBlurDrawable.draw(canvas);
        }
        if (!hasImage) {
            // The shared paint may still hold the last gradient shader, so it is cleared before
            // the flat fill.
            paint.setShader(null);
            paint.setColor(widget.mDark ? secondaryColor : primaryColor);
            canvas.drawRect(rect, paint);
            // When both colours are 0, no gradient is drawn.
            if (startColor != 0 || endColor != 0) {
                paint.setShader(new LinearGradient(0, 0, 0, getHeight(), startColor, endColor, Shader.TileMode.CLAMP));
                canvas.drawRect(rect, paint);
            }
        }
        super.draw(canvas);
        canvas.restore();
    }
}
