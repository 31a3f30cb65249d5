/*
 * An image view that draws its picture and then, while the public selected flag is true, a stroked
 * rectangle on its bounds with the one paint built in the constructor.
 */
package com.widgetbox.lib.framewidget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

/** A photo placed in a frame; a selected one is outlined. */
public class AddImageView extends ImageView {
    private final Paint outline = new Paint();
    public boolean selected;

    public AddImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        outline.setStyle(Paint.Style.STROKE);
        // The stroke width is in pixels and is not scaled for screen density.
        outline.setStrokeWidth(4);
        outline.setColor(Color.rgb(0x21, 0x96, 0xF3));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Setting selected does not redraw the view by itself, so the outline appears or goes only
        // at the next invalidate.
        if (selected) {
            canvas.drawRect(0, 0, getWidth(), getHeight(), outline);
        }
    }
}
